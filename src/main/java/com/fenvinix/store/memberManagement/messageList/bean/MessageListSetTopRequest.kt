package com.fenvinix.store.memberManagement.messageList.bean

/**
 * 会话置顶/取消置顶：topState "1" 置顶，"0" 取消
 */
class MessageListSetTopRequest(
    val openid: String?,
    val companyKey: String?,
    val accountId: String?,
    val topState: String
)
