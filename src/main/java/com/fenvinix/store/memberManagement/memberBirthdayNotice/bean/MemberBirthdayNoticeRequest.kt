/*
 * Carries a follow flag, saler id and remark, each nullable and null by default.
 */
package com.fenvinix.store.memberManagement.memberBirthdayNotice.bean

data class MemberBirthdayNoticeRequest(
    var isFollow: String? = null,
    var salerId: String? = null,
    var remark: String? = null
)
