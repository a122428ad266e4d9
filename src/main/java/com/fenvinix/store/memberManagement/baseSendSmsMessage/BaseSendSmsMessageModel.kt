/*
 * Turns each SMS request into a JSON body built from a map and hands it to the member-management
 * API service, returning that service's Observable. Every body carries the stored salerId, and
 * subclasses decide the customerType sent with messages.
 */
package com.fenvinix.store.memberManagement.baseSendSmsMessage

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageContract.Model
import com.fenvinix.store.memberManagement.sendMessage.bean.RemainingMsgCountDataBean
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean
import io.reactivex.Observable

abstract class BaseSendSmsMessageModel(private val api: MemberManagementApiService) :
    Model {

    override fun requestSendMessage(
        content: String,
        isTiming: String,
        memberIdList: List<String>,
        sendTime: String?,
        phone: String?,
        name: String?,
        isMultiple: Boolean
    ): Observable<SendMessageDataBean> {
        val map = LinkedHashMap<String, Any>()
        map["salerId"] = salerId
        // The optional phone, nickName and sendTime keys are added only when non-null, so absent
        // values are left out of the body rather than sent as null.
        phone?.let { map["phone"] = it }
        map["contentRemark"] = content
        name?.let { map["nickName"] = it }
        map["isTimer"] = isTiming
        map["memberIdList"] = memberIdList
        map["customerType"] = getCustomerType()
        sendTime?.let { map["sendTime"] = it }
        // isMultiple maps to msgType "Y" when true and "N" when false.
        map["msgType"] = if (isMultiple) "Y" else "N"

        val body = map.toJsonBody()
        return api.requestSendMessage(body).switchThread()
    }

    override fun requestVerifyMessageContent(content: String): Observable<CommonBean> {
        val map = LinkedHashMap<String, Any>()
        map["contentRemark"] = content
        map["salerId"] = salerId

        return api.requestVerifyMessageContent(map.toJsonBody()).switchThread()
    }

    override fun requestRemainingMessageCount(): Observable<RemainingMsgCountDataBean> {
        val map = LinkedHashMap<String, Any>()
        map["salerId"] = salerId
        return api.requestRemainingMessageCount(map.toJsonBody()).switchThread()
    }

    /**
     * Read from shared preferences on every access, so each request uses the value stored at that
     * moment.
     */
    val salerId: String
        get() = SPUtils.getString(AppContextUtils.getContext(), "salerID", "")

    /**
     * Supplies the customerType field of the send request.
     */
    abstract fun getCustomerType(): String

}
