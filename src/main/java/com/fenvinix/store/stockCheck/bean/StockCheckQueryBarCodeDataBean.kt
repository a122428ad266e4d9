/*
 * Wraps one nullable StockCheckQueryBarCodeBean as data, alongside CommonBean's members.
 */
package com.fenvinix.store.stockCheck.bean

import com.elmeren.engine.data.model.CommonBean

data class StockCheckQueryBarCodeDataBean(
    var data: StockCheckQueryBarCodeBean? = null
) : CommonBean()
