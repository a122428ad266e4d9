package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean

/**
 * 按券号查询的优惠券（分页）
 */
class CouponDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var list: List<CouponBean>? = null
    }
}
