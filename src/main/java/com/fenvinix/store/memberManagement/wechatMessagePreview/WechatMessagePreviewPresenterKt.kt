/*
 * Key string that names a successful WeChat message send event.
 */
package com.fenvinix.store.memberManagement.wechatMessagePreview

const val EVENT_SEND_WECHAT_MESSAGE_SUCCESS = "sendWechatMessageSuccess"
