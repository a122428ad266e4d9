/*
 * Paged response payload holding a list of system notices plus nullable paging counters.
 */
package com.fenvinix.store.memberManagement.systemNotice.bean

data class SystemNoticeInfoBean(
    var list: List<SystemNoticeBean>?,
    var total: Int? = null,
    var size: Int? = null,
    var dataSize: Int? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var pages: Int? = null
)
