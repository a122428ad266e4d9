package com.fenvinix.store.memberManagement.coupon.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson keeps the defaults
 * for absent keys: isSelect stays false. The JSON key "val" is a Kotlin keyword, hence the mapping
 * to value.
 */
data class CouponListBean(
    var giftCode: String? = null, //礼品码
    var couponType: String? = null, //券归属种类
    var randMin: Double? = null, //最小伪随机值
    var randMax: Double? = null, //最大伪随机值
    var category: String? = null, //品牌码
    var count: Int? = null,
    var details: String? = null, //详情介绍
    var getQuantity: Int? = null, //活动券数量
    var name: String? = null, //优惠券名称
    var nameOut: String? = null, //优惠券外文名称（英文）
    var photo: String? = null,
    var photoCount: String? = null, //总共图片数量
    var photoIndex: String? = null, //当前图片序列
    var picList: List<String>? = null, //图片数据
    var pic_url: String? = null, //优惠券正面高清图片
    var shopName: String? = null, //商铺名称
    var startTime: Long? = null, //优惠券领取开始时间
    var endTime: Long? = null, //优惠券领取结束时间
    var type: String? = null, //优，例：折扣券
    var useStartTime: Long? = null, //优惠券使用开始时间
    var useEndTime: Long? = null, //优惠券使用结束时间
    @SerializedName("val")
    var value: Double? = null, //优惠券面值 例：50
    var id: Int? = null,
    var isSelect: Boolean = false
)
