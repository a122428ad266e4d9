package com.fenvinix.store.data.model.stockCheck

/**
 * 盘点完成后的一组失败条码（标题 + 条码列表）
 */
class StockCheckItemBean {
    var title: String? = null
    var list: List<String> = ArrayList()
}
