/*
 * Holds one salesman's name, avatar and member count.
 */
package com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean

/**
 * 导购持有会员统计：sum 为会员数量
 */
class SalesmanStatisticsRecordBean {
    var name: String? = null
    var sum: Int? = null
    var avatar: String? = null
}
