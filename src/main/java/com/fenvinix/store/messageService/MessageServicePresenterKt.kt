/*
 * Keys looked up in a push message's extra map, plus the what code that the presenter's handler
 * uses for its countdown ticks.
 */
@file:JvmName("MessageServicePresenterKt")

package com.fenvinix.store.messageService

const val MGS_NOT_READ_COUNT = "unreadcount"
const val KEY_SALES_AUTH_NOTIFICATION = "saleAuth"
const val KEY_CHAT_NOTIFICATION = "chat"
const val KEY_EXHIBITION_ORDERS_COUNT = "JQZWholesaleOrderQuantity"
const val KEY_UPLOAD_LOG = "uploadLog"
const val KEY_JQZ_APP_PERMISSIONS = "JQZAppPermissions"
const val MSG_NEW = 272
