/*
 * Gives the member-messaging contract's Model role the behaviour of BaseSendWechatMessageModel,
 * handing it the API service and adding no members of its own.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessageModel

class SendWechatMessageModel constructor(private val api: MemberManagementApiService) : BaseSendWechatMessageModel(api),
    MemberSendWechatMessageContract.Model {


}
