/*
 * Wraps an item-detail response whose data is an untyped map rather than a typed bean, so values
 * must be looked up by key and cast. Bean1 has the same field names as
 * StockCheckBarcodeDetailsDataBean.Bean.
 */
package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean
import java.math.BigDecimal

class StockCheckGoodsDetailsDataBean: CommonBean() {

    /**
     * A missing key gives null from get, and each value must be cast from Any.
     */
    var data: Map<String,Any>? = null

    class Bean1{
        var orderNo:String? = null
        var barCode:String? = null
        var certificateCode:String? = null
        var proName:String? = null
        var jewelryLargeCategory:String? = null
        var styleSeries:String? = null
        var stockCheckStatus:String? = null
        var stockCheckJewelryStatus:String? = null
        var photoIndex:String? = null
        var picUrl:String? = null
        var mainStoneQuality:String? = null
        var mainStoneColor:String? = null
        var goldWeight:BigDecimal? = null
        /**
         * Here mainStoneWeight is BigDecimal and viceStoneGrainNum is Double, unlike the matching
         * Bean.
         */
        var mainStoneWeight:BigDecimal? = null
        var mainStoneGrainNum:Int? = null
        var viceStoneWeight:Double? = null
        var viceStoneGrainNum:Double? = null
        var totalWeigh:BigDecimal? = null
        var handInch:String? = null
        var salePrice:Double? = null
        var photo:String? = null
        var photoCount:Int? = null
        var photoDefault:Int? = null
        var picList:List<String>? = null

    }

}
