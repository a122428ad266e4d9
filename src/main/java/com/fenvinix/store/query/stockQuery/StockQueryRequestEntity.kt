/*
 * Carries the stock query filters as mutable strings, each defaulting to empty, so callers set
 * only the filters they use. Price, weight and net-weight ranges and the time range stay strings,
 * which leaves any parsing to whoever reads them.
 */
package com.fenvinix.store.query.stockQuery

/**
 * 库存查询请求参数
 */
class StockQueryRequestEntity(
    var type: String = "",
    var jewelryBroad: String = "",
    var jewelrySubd: String = "",
    var materialQuality: String = "",
    var quality: String = "",
    var mainStone: String = "",
    var jewelryType: String = "",
    var shopName: String = "",
    var minPrice: String = "",
    var maxPrice: String = "",
    var minWeight: String = "",
    var maxWeight: String = "",
    var minNetWeight: String = "",
    var maxNetWeight: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var stockType: String = "",
    var token: String = ""
) {
    /**
     * Takes every field except startTime, endTime and token, which become empty. A call with
     * fifteen positional strings resolves here rather than to the primary constructor with
     * defaults, so the fifteenth string lands in stockType.
     */
    constructor(
        type: String,
        jewelryBroad: String,
        jewelrySubd: String,
        materialQuality: String,
        quality: String,
        mainStone: String,
        jewelryType: String,
        shopName: String,
        minPrice: String,
        maxPrice: String,
        minWeight: String,
        maxWeight: String,
        minNetWeight: String,
        maxNetWeight: String,
        stockType: String
    ) : this(
        type,
        jewelryBroad,
        jewelrySubd,
        materialQuality,
        quality,
        mainStone,
        jewelryType,
        shopName,
        minPrice,
        maxPrice,
        minWeight,
        maxWeight,
        minNetWeight,
        maxNetWeight,
        "",
        "",
        stockType,
        ""
    )
}
