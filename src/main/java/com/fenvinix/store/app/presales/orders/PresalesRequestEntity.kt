/*
 * Holds the filter and paging values for presales order requests. The no-argument constructor
 * gives empty filters, order status "NEW", page 1 and 20 rows per page, and callers then change
 * individual fields.
 */
package com.fenvinix.store.app.presales.orders

class PresalesRequestEntity() {
    var shopName: String = ""
    var orderNo: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var customerName: String = ""
    var cabinetGroup: String = ""
    var vipCard: String = ""
    var orderStatus: String = "NEW"
    var salesMan: String = ""
    var pageNum: Int = 1
    var pageSize: Int = 20

    /**
     * startTime and endTime have defaults but come before required parameters, so a caller who
     * leaves them out must pass the remaining arguments by name.
     */
    constructor(
            shopName: String,
            orderNo: String,
            startTime: String = "",
            endTime: String = "",
            customerName: String,
            cabinetGroup: String,
            vipCard: String,
            orderStatus: String,
            salesMan: String,
            pageNum: Int,
            pageSize: Int) : this() {
        this.shopName = shopName
        this.orderNo = orderNo
        this.startTime = startTime
        this.endTime = endTime
        this.customerName = customerName
        this.vipCard = vipCard
        this.orderStatus = orderStatus
        this.cabinetGroup = cabinetGroup
        this.salesMan = salesMan
        this.pageNum = pageNum
        this.pageSize = pageSize
    }
}
