/*
 * Carries openid, message id and status for a message-service call.
 */
package com.fenvinix.store.messageService.bean

class MessageServiceRequest
    (var openid: String? = null, var msgId: String? = null, var status: Int? = null) {
}
