/*
 * Builds the fan invitation request and posts it, and reuses the shared preview model for all
 * other calls.
 */
package com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewModel

import io.reactivex.Observable

class FanWechatMessagePreviewModel(
    api: MemberManagementApiService,
    private val fanApi: FansApiService
) : BaseWechatMessagePreviewModel(api), FanWechatMessagePreviewContract.Model {
    override fun requestSendInvitationMessage(
        fanOpenId: String, msgId: String,
        headerContent: String, footerContent: String, fanName: String
    ): Observable<CommonBean> {
        // A linked map keeps insertion order, so the JSON body lists the fields in this order;
        // headerContent is sent as "remark" and footerContent as "texts".
        val map = linkedMapOf<String, Any?>()
        map["openid"] = fanOpenId
        map["nickName"] = fanName
        map["msgId"] = msgId
        map["accountId"] = SPUtils.getAccountId()
        map["salerId"] = getSalerId()
        map["texts"] = footerContent
        map["remark"] = headerContent
        // Marks the invitation as going out over WeChat, using the "1" code, rather than SMS.
        map["sendType"] = INVITATION_TYPE_WECHAT
        return fanApi.requestSendInvitationMessage(map.toJsonBody()).switchThread()
    }

    /**
     * Fans report the customer type "F" through this base-model hook.
     */
    override fun getCustomerType(): String = "F"
}
