package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean
import java.math.BigDecimal

/**
 * 按卡号或姓名查询的会员
 */
class WxMemberDataBean : CommonBean() {
    val data: List<DataBean>? = null

    class DataBean {
        var name: String? = null
        var cardNum: String? = null
        var totalScore: BigDecimal? = null
        var ableScore: BigDecimal? = null
    }
}
