/*
 * Carries the stock query filters that the model serializes into a JSON request body; filters
 * default to empty strings and sort to 0.
 */
package com.fenvinix.store.query.stockQuery

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils

open class SaleStockQueryRequestEntity(

//    商品类型
    var type: String = "",

//    主石品类ID
    var mainStone: String = ""
) {
    var shopName: String = ""
    var jewelryBroad: String = ""
    var jewelrySubd: String = ""
    var stockType: String = ""
    var sort: Int = 0
    var materialQuality: String = ""
    var quality: String = ""
    var jewelryType: String = ""
    var brand: String = ""
    var jewelrySeries: String = ""
    var styleSeries: String = ""
    var externalItemNumber: String = ""
    var minNetWeight: String = ""
    var maxNetWeight: String = ""
    var minWeight: String = ""
    var maxWeight: String = ""
    var minPrice: String = ""
    var maxPrice: String = ""
    /**
     * Read from shared preferences under "token" once, when the object is built, so a token stored
     * later does not reach an existing instance.
     */
    var token: String = SPUtils.getString(AppContextUtils.context, "token", "")
}
