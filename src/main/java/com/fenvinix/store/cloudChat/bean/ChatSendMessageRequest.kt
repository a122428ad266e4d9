/*
 * Holds one outgoing chat message request as mutable nullable strings, all defaulting to null, so
 * callers set only the fields they need.
 */
package com.fenvinix.store.cloudChat.bean

/**
 * Every property, including isTimer and sendTime, is typed as String.
 */
class ChatSendMessageRequest(

        var msgId: String? = null,
        var openid: String? = null,
        var companyKey: String? = null,
        var accountId: String? = null,
        var headimgurl: String? = null,
        var nickName: String? = null,
        var texts: String? = null,
        var msgType: String? = null,
        var isTimer: String? = null,
        var sendTime: String? = null,
        var memberId: String? = null,
        var salerId: String? = null)
