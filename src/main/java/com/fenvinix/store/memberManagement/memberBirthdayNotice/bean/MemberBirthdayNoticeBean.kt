/*
 * Holds one member's entry in a birthday notice list, with birth and follow-up dates and years,
 * contact details, sales total and a local selection flag. Every field except isSelect is nullable
 * and defaults to null, but saleAccounts starts at 0.00.
 */
package com.fenvinix.store.memberManagement.memberBirthdayNotice.bean

/**
 * isSelect is a non-null Boolean that starts false, and as a constructor property it counts in
 * equals, hashCode and copy.
 */
data class MemberBirthdayNoticeBean(
    var brithDate: Long? = null,
    var brithType: String? = null,
    var brithYear: Int? = null,
    var chatHeads: String? = null,
    var collectId: Int? = null,
    var companyKey: String? = null,
    var customerId: String? = null,
    var customerName: String? = null,
    var followDate: Long? = null,
    var followType: String? = null,
    var followWayString: String? = null,
    var followYear: Int? = null,
    var isConcern: Int? = null,
    var isFollow: String? = null,
    var openid: String? = null,
    var phone: String? = null,
    var saleAccounts: Double? = 0.00,
    var salerId: String? = null,
    var sex: String? = null,
    var xid: Int? = null,
    var isSelect: Boolean = false
)
