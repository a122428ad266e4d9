package com.fenvinix.store.memberManagement.coupon.bean

import com.elmeren.engine.data.model.CommonBean

//优惠券数据
data class CouponListDataBean(
    var data: List<CouponListBean>? = null,
    var sign: String? = null
) : CommonBean()
