package com.fenvinix.base.entity.desksale

/**
 * 柜台单上的会员信息
 */
class MemberInfoBean {
    var name: String? = null
    var cardNum: String? = null
    var totalScore: String? = null
    var ableScore: String? = null
}
