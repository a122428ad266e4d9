/*
 * Holds one barcode lookup record with product, category, weight, price, store and photo fields;
 * every property is nullable and defaults to null, so a no-argument instance is possible.
 */
package com.fenvinix.store.stockCheck.bean

/**
 * Weights and prices are kept as strings, while photoCount and photoDefault are integers.
 */
data class StockCheckQueryBarCodeBean(
    var barCode: String? = null,
    var goldWeight: String? = null,
    var jewelryLargeCategory: String? = null,
    var jewelrySmallCategory: String? = null,
    var mainStoneWeight: String? = null,
    var outterSectionNo: String? = null,
    var photo: String? = null,
    var photoCount: Int? = null,
    var photoDefault: Int? = null,
    var photoIndex: String? = null,
    var picList: List<String>? = null,
    var picUrl: String? = null,
    var proName: String? = null,
    var salePrice: String? = null,
    var stockCheckStatus: String? = null,
    var storeName: String? = null,
    var totalWeigh: String? = null
)
