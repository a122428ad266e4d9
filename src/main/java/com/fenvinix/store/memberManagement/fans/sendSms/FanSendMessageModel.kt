/*
 * Implements the fan SMS model on top of the shared SMS model. It adds a WeChat official account
 * lookup and an invitation request whose JSON body mixes the caller's arguments with the stored
 * account and saler ids.
 */
package com.fenvinix.store.memberManagement.fans.sendSms

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageModel

import io.reactivex.Observable

class FanSendMessageModel(private val api: MemberManagementApiService, private val fanApi: FansApiService) : BaseSendSmsMessageModel(api), FanSendMessageContract.Model {

    override fun getCustomerType(): String = "F"

    override fun requestWechatOfficialAccountName(): Observable<WechatOfficialAccountBean> =
            switchThread(api.requestWechatOfficialAccount())

    /**
     * The name argument is sent under the nickName key, and the account and saler ids are read
     * from SPUtils at call time. sendType is always the string "0", and toJsonBody serializes the
     * map before the call.
     */
    override fun requestSendInvitationMessage(msgId: String, messageContent: String, phone: String, name: String): Observable<CommonBean> =
            switchThread(fanApi.requestSendInvitationMessage(
                    mutableMapOf(
                            "msgId" to msgId,
                            "nickName" to name,
                            "accountId" to SPUtils.getAccountId(),
                            "salerId" to SPUtils.getSalerId(),
                            "texts" to messageContent,
                            "phone" to phone,
                            "sendType" to "0"
                    ).toJsonBody()
            ))
}
