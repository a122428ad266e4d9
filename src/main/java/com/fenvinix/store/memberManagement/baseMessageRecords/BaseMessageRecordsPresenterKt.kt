/*
 * Holds Chinese text labels for the SMS and WeChat message kinds.
 */
package com.fenvinix.store.memberManagement.baseMessageRecords

const val MESSAGE_TYPE_SMS = "短信消息"

const val MESSAGE_TYPE_WECHAT = "微信消息"
