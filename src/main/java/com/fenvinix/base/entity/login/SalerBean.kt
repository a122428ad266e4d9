package com.fenvinix.base.entity.login

/**
 * 换取业务员信息类
 */
class SalerBean(
        var salerName: String? = null, // 业务员昵称
        var salerWxQrcode: String? = null, // 业务员微信图片二维码
        var salerSpreadQrcode: String? = null,// 推广码的标识
        var shopName: String? = null ,// 店铺名称
        var nameOut: String? = null,// 业务员名
        var saleNum: String? = null//业务员code
)
