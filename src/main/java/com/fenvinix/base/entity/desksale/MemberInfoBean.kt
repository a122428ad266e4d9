package com.fenvinix.base.entity.desksale

import java.math.BigDecimal

/**
 * 柜台单上的会员信息
 */
class MemberInfoBean {
    var name: String? = null
    var cardNum: String? = null
    var totalScore: BigDecimal? = null
    var ableScore: BigDecimal? = null
}
