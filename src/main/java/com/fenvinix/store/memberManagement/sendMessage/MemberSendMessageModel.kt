/*
 * Reuses the shared SMS-sending model and only fixes the customer type it reports as "C".
 */
package com.fenvinix.store.memberManagement.sendMessage

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageModel

class MemberSendMessageModel(private val api: MemberManagementApiService) :
    BaseSendSmsMessageModel(api),
    SendMessageContract.Model {

    override fun getCustomerType(): String = "C"
}
