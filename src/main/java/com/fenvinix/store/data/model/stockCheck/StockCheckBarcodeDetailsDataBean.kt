/*
 * Carries one stock-check item's details as a CommonBean whose data field holds a nested Bean.
 * Every Bean field is nullable and starts as null, so any field left unset stays null. Code that
 * reads these values has to allow for null on each one.
 */
package com.fenvinix.store.data.model.stockCheck

import com.elmeren.engine.data.model.CommonBean
import java.math.BigDecimal

class StockCheckBarcodeDetailsDataBean: CommonBean() {

    /**
     * Stays null until it is assigned, so callers must check it before reading any Bean field.
     */
    var data: Bean? = null

    class Bean(){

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
        /**
         * Gold and total weight are BigDecimal, while the stone weights and salePrice are Double,
         * so mixing them in arithmetic needs a conversion.
         */
        var goldWeight:BigDecimal? = null
        var mainStoneWeight:Double? = null
        var mainStoneGrainNum:Int? = null
        var viceStoneWeight:Double? = null
        var viceStoneGrainNum:Int? = null
        var totalWeigh:BigDecimal? = null
        var handInch:String? = null
        var salePrice:Double? = null
        var photo:String? = null
        var photoCount:Int? = null
        var photoDefault:Int? = null
        /**
         * Nullable list, separate from the single picUrl and photo strings; null and empty are
         * different states.
         */
        var picList:List<String>? = null

    }
}
