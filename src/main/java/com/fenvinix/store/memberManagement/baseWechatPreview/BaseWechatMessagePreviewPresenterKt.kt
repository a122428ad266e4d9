/*
 * Event name constant, reached from Java through the JvmName class.
 */
@file:JvmName("BaseWechatMessagePreviewPresenterKt")

package com.fenvinix.store.memberManagement.baseWechatPreview

const val EVENT_SEND_WECHAT_MESSAGE_SUCCESS = "sendWechatMessageSuccess"
