package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean

/**
 * 按卡号或姓名查询的会员
 */
class WxMemberDataBean : CommonBean() {
    val data: List<DataBean>? = null

    class DataBean {
        var name: String? = null
        var cardNum: String? = null
        var totalScore: String? = null
        var ableScore: String? = null
    }
}
