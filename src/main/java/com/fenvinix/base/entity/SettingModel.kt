/*
 * Mutable settings holder whose maps use nullable String keys; accessorySmallCategory maps each
 * key to an ItemEntity carrying discount and margin values as strings.
 */
package com.fenvinix.base.entity

open class SettingModel {

    var jmpAccountId: String? = null
    var queryDataDaysLimit: Int = 0
    var accessoryLargeCategory: MutableMap<String?, String?>? = null
    var keyValues: Map<String?, List<String>>? = null
    var accessorySmallCategory: MutableMap<String?, ItemEntity?>? = null
    var accessorySmallCategoryCode: MutableMap<String?, String?>? = null

    class ItemEntity {
        var minSaleDiscount: String? = null
        var preferentialMargin: String? = null
    }
}
