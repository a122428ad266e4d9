/*
 * Lists goods fields with their fieldName, fieldCN and isDisplay flag. isDisplay is an Int?, so a
 * missing flag is null, which is neither 1 nor 0.
 */
package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean

/**
 * 商品详情字段: the name shown for each goods field, and whether it is shown (isDisplay 1).
 */
class StockJewelryDetailsFieldDataBean : CommonBean() {
    var data: List<Bean>? = null

    class Bean {
        var fieldName: String? = null
        var fieldCN: String? = null
        var isDisplay: Int? = null
    }
}
