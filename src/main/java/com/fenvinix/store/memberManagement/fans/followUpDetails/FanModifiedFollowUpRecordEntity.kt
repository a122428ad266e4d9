package com.fenvinix.store.memberManagement.fans.followUpDetails

import com.google.gson.annotations.SerializedName

/**
 *
 * 描述：跟进记录详情
 */
class FanModifiedFollowUpRecordEntity {

    // 跟进类型
    @SerializedName("mode")
    var type: String? = null

    // 跟进进度
    var progress: String? = null

    // 跟进记录内容
    @SerializedName("remark")
    var abstract: String? = null

    // 录入人工号
    @SerializedName("clerkId")
    var clerkId: String? = null

    // 录入人账号
    var jopAccount: String? = null

    // 更新人
    @SerializedName("updateBy")
    var jopName: String? = null

    // 会员ID
    var customerId: String? = null

    // 微信粉丝ID
    @SerializedName("wxFanNo")
    var fanId: String? = null

    // 图片信息
    var photos: MutableList<String>? = null

    // 跟进记录id
    @SerializedName("followId")
    var id: String? = null

    // 是否店长
    @SerializedName("shopowner")
    var manager: String? = null

    // 跟进时间
    @SerializedName("followTime")
    var time: String? = null
}
