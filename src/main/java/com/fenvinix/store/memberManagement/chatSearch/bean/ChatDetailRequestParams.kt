/*
 * Holds the filters for a chat-detail search as nullable strings, each defaulting to null, so
 * callers set only the filters they need.
 */
package com.fenvinix.store.memberManagement.chatSearch.bean

class ChatDetailRequestParams(
    var openid: String? = null,
    var companyKey: String? = null,
    var accountId: String? = null,
    var msgType: String? = null,
    var kw:String? = null,
    var startTime:String? = null,
    var endTime:String? = null,
    var msgId:String? = null
)
