/*
 * Mutable data class describing one notice: clerk and customer ids, customer profile fields,
 * message content, type, status and timestamps.
 */
package com.fenvinix.store.memberManagement.systemNotice.bean

/**
 * Every property defaults to null, so instances can be built from partial data, and the generated
 * equals and hashCode compare all of them.
 */
data class SystemNoticeBean(
    var allottedNum: String? = null,
    var clerkId: String? = null,
    var customerId: String? = null,
    var gender: String? = null,
    var grade: String? = null,
    var headimgurl: String? = null,
    var id: Int? = null,
    var linkedOrderNo: String? = null,
    var msgContent: String? = null,
    var msgHeader: String? = null,
    var msgSource: String? = null,
    var msgStatus: String? = null,
    var msgTime: Long? = null,
    var msgType: String? = null,
    var nickName: String? = null,
    var phone: String? = null,
    var openid: String? = null,
    var readTime: Long? = null,
    var topicName: String? = null,//名称
    var orderNo: String? = null,
    var customerType: String? = null,
    var complaintClerkId: String? = null,
)
