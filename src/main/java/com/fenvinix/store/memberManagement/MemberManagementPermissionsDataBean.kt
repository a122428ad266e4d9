/*
 * Holds the member-management permissions that the server returns, with BaseEntity wrapping the
 * payload in Bean. Gson maps each JSON key given in @SerializedName onto a Kotlin property with a
 * different name, so renaming a property is safe but changing an annotation value changes which
 * key is read. Almost every flag is a nullable String, so a key that is absent from the response
 * stays null.
 */
package com.fenvinix.store.memberManagement

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class MemberManagementPermissionsDataBean : BaseEntity<MemberManagementPermissionsDataBean.Bean>() {
    class Bean {
        @SerializedName("addFlag")
        var addTags: String? = null

        @SerializedName("setFans")
        var assignedFans: String? = null

        @SerializedName("setMembers")
        var allocateGuide: String? = null

        @SerializedName("giveIntegral")
        // 有无积分赠送权限
        var presentScore: String? = null

        @SerializedName("giveIntegralLimit")
        // 赠送积分限制
        var presentableScoreAmount: String? = null

        @SerializedName("giveCoupon")
        // 有无优惠赠送权限
        var presentCoupon: String? = null

        @SerializedName("giveCouponNum")
        // 赠送优惠限制
        var presentableCouponCount: String? = null

        @SerializedName("phone")
        // 有无电话权限
        var callPhone: String? = null

        @SerializedName("selectConsumeRecord")
        var checkConsumedRecords: String? = null

        @SerializedName("followRecord")
        // 查看跟进记录
        var checkFollowUpRecord: String? = null

        @SerializedName("sendSmsByBatch")
        // 短信群发权限
        var batchSendSms: String? = null

        @SerializedName("sendWxTemplateByBatch")
        var batchSendWechatMessage: String? = null

        @SerializedName("inviteReviews")
        var inviteEvaluate: String? = null

        var memberInvite: String? = null

        var queryShopFollowCollect: String? = null

        /**
         * Unlike the other flags, isVip is a non-null Boolean that stays false until it is set.
         */
        var isVip = false

        var sendSms: String? = null
    }
}
