/*
 * Builds the follow-up query as a page part and a filter part. Every value is nullable, so any
 * part left null is simply not set.
 */
package com.fenvinix.store.memberManagement.followUpMine

/**
 * 跟进记录查询参数：page 分页，data 查询条件
 */
class FollowUpRequestEntity {
    var page: PageBean? = null
    var data: QueryDataBean? = null

    class PageBean {
        var pageNum: Int? = null
        var pageSize: Int? = null
    }

    class QueryDataBean {
        var clerkId: String? = null
        var time: String? = null
        var manager: String? = null
    }
}
