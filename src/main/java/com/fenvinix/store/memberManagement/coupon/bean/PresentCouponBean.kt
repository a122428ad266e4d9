package com.fenvinix.store.memberManagement.coupon.bean

//赠送优惠券返回数据
data class PresentCouponBean(
    var count: Int? = null,
    var couponCount: Int? = null,
    var giftRecordId: Int? = null,
    var memberCount: Int? = null
)
