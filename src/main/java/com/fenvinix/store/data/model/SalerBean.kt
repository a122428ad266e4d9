package com.fenvinix.store.data.model

/**
 * 销售员信息bean
 */

class SalerBean(
        var salerName: String? = null,
        var salerWxQrcode:String?=null,
        var salerSpreadQrcode: String?=null,
        var shopName: String? =null,
        var nameOut: String? = null,
        var saleNum: String? = null
)
