/*
 * Holds one complaint message's clerk, shop, text and time; numeric time defaults to zero.
 */
package com.fenvinix.store.messageService.bean

data class ComplainSaxBean(
    var clearkNum: String? = null,
    var clerkName: String? = null,
    var complainAccountId: String? = null,
    var msgType: String? = null,
    var shopName: String? = null,
    var texts: String? = null,
    var time: Long = 0
)
