/*
 * Models an ornament-settings response: an optional data block with two raw JSON objects, an
 * account id and a day limit that defaults to zero.
 */
package com.fenvinix.store.data.model.stockQuery

import com.google.gson.JsonObject
import com.elmeren.engine.data.model.CommonBean

class OrnamentSettingDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var accessoryLargeCategory: JsonObject? = null
        var keyValues: JsonObject? = null
        var jmpAccountId: String? = null
        var queryDataDaysLimit: Int = 0

    }
}
