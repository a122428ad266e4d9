/*
 * Describes one page of stock-check goods as data.total plus Bean rows. The state and status
 * fields are all kept as strings, so comparing them means comparing text.
 */
package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean

/**
 * 盘点单商品列表: one page of the goods of a stock-check order; details (field name to value) is
 * filled when a row is opened.
 */
class StockCheckGoodsListDataBean : CommonBean() {
    var data: Data? = null

    class Data {
        var total: Int? = null
        var list: List<Bean>? = null
    }

    class Bean {
        var barCode: String? = null
        var proName: String? = null
        var currentState: String? = null
        var stockCheckJewelryStatus: String? = null
        var stockCheckStatus: String? = null
        /**
         * The values are typed Any, so each one needs a cast or toString before it can be
         * displayed.
         */
        var details: Map<String, Any>? = null
    }
}
