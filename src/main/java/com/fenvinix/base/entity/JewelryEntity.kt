package com.fenvinix.base.entity

/**
 * 金饰收货单、退货单列表（分页）
 */
class JewelryEntity {
    var list: List<JewelryListEntity>? = null
    var total: Int? = null
    var pageNum: Int? = null
    var pageSize: Int? = null
}
