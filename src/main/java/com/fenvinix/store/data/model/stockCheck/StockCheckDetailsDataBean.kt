/*
 * Holds the summary of a stock-check record as a CommonBean whose data Bean has nullable fields
 * that start as null.
 */
package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean
import java.math.BigDecimal

class StockCheckDetailsDataBean: CommonBean(){
    var data: Bean? = null

    class Bean {
        /**
         * total is a String while netWeight is BigDecimal, so totals need parsing before any math.
         */
        var total:String? = null
        var confirmTime:Long? = null
        var orderNo:String? = null
        var stateInfo:String? = null
        var confirmUserName:String? = null
        var netWeight:BigDecimal? = null
        var storeName:String? = null
        var orderUserName:String? = null
        var area:String? = null
        var createTime:Long? = null
    }
}
