/*
 * Holds the send-type codes that the invitation request puts in sendType.
 */
@file:JvmName("FanWechatMessagePreviewModelKt")

package com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview

// 发送方式（0短信 1微信）
internal const val INVITATION_TYPE_SMS = "0"

internal const val INVITATION_TYPE_WECHAT = "1"
