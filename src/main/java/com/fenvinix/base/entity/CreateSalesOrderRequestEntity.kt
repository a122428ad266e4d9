package com.fenvinix.base.entity

/**
 * 首饰预售单单头
 */
open class CreateSalesOrderRequestEntity {
    var shopName: String? = null
    var cabinetGroup: String? = null
    var vipCard: String? = null
    var customerName: String? = null
    var secondaryCustomer: String? = null
    var team: String? = null
    var salesMan: String? = null
    var createTime: String? = null
    var totalScore: String? = null
    var ableScore: String? = null
}
