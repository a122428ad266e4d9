/*
 * Groups barcodes under a title. The list starts empty and its type does not allow null.
 */
package com.fenvinix.store.data.model.stockCheck

/**
 * 盘点结果的一组: a title and the barcodes under it.
 */
class StockCheckItemBean {
    var title: String? = null
    var list: List<String> = ArrayList()
}
