package com.fenvinix.base.entity

/**
 * 退货扫码查询商品的条件
 */
class JewelryByCode {
    var code: String? = null
    var shopName: String? = null
    var rejectGroup: String? = null
    var storageLocation: String? = null
}
