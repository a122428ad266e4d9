package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean

/**
 * 盘点单的商品列表（分页）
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
        var details: Map<String, Any>? = null
    }
}
