@file:JvmName("BaseWechatMessagePreviewModelKt")

package com.fenvinix.store.memberManagement.baseWechatPreview

// C: 会员, F: 粉丝
const val CUSTOMER_TYPE_MEMBER = "C"
/**
 * Keep these exact letters; they are plain string codes.
 */
const val CUSTOMER_TYPE_FAN = "F"
