/*
 * Holds the goods-detail payload that Gson fills from a JSON response, wrapped by BaseEntity with
 * DataBean as its data type. Every field is nullable, so a key missing from the JSON leaves null,
 * and the presenter turns null or empty values into placeholders.
 */
package com.fenvinix.store.chatGoodsDetails

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class ChatGoodsDetailsBean : BaseEntity<ChatGoodsDetailsBean.DataBean>() {

    class DataBean {
        @SerializedName("pic_url")
        var image: String? = null

        @SerializedName("number")
        var originalId: String? = null

        @SerializedName("cide")
        var barcode: String? = null

        @SerializedName("productName")
        var goodsName: String? = null

        @SerializedName("jewelryBrand")
        var brand: String? = null

        @SerializedName("jewelryLargeCategory")
        var largeCategory: String? = null

        @SerializedName("jewelrySmallCategory")
        var smallCategory: String? = null

        var handInch: String? = null

        @SerializedName("credentials")
        var certificate: String? = null

        @SerializedName("externalType")
        var externalStyle: String? = null

        @SerializedName("netWeight")
        var totalWeight: Double? = null

        var goldWeight: Double? = null

        var mainStoneWeight: String? = null

        var mainStoneShape: String? = null

        var mainStoneCut: String? = null

        var mainStoneUnits: String? = null

        var mainStoneGrainNum: String? = null

        @SerializedName("mainStoneColor")
        var color: String? = null

        @SerializedName("mainStoneQuality")
        var neatness: String? = null

        var viceStoneWeight: String? = null

        var viceStoneUnits1: String? = null

        var viceStoneGrainNum: String? = null

        var sumViceStoneWeight: String? = null

        var sumViceStoneGrainNum: String? = null

        var price: Double? = null

        var putaway: String? = null
    }
}
