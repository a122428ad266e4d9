package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean

/**
 * 盘点商品详情的字段名与中文名
 */
class StockJewelryDetailsFieldDataBean : CommonBean() {
    var data: List<Bean>? = null

    class Bean {
        var fieldName: String? = null
        var fieldCN: String? = null
    }
}
