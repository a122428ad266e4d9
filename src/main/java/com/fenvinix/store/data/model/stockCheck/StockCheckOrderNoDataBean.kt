/*
 * Wraps a stock-check response whose data is a single nullable string.
 */
package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean

class StockCheckOrderNoDataBean: CommonBean() {
    var data: String? = null
}
