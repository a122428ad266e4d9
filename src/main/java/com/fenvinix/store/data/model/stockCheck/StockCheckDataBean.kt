/*
 * Describes a page of stock-check orders as data.total plus a list of Bean rows. The page total is
 * a nullable Int, while each order's total is a String.
 */
package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean

/**
 * 盘点单列表: one page of stock-check orders.
 */
class StockCheckDataBean : CommonBean() {
    var data: Data? = null

    class Data {
        var total: Int? = null
        var list: List<Bean>? = null
    }

    class Bean {
        var orderNo: String? = null
        var total: String? = null
        var orderUserName: String? = null
        var storeName: String? = null
        var area: String? = null
    }
}
