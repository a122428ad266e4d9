/*
 * Groups Bean label entries, customer ids, salerId and jopName, all nullable.
 */
package com.fenvinix.store.memberManagement.addTag.bean

data class MemberLabelUpdateRequest (
    var customerLabelParams: List<Bean>? = null,
    var customerIds: List<String>? = null,
    var salerId: String? = null,
    var jopName:String? = null
)
