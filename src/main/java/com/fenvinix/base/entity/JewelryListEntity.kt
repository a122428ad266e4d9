package com.fenvinix.base.entity

import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import java.math.BigDecimal

/**
 * 金饰收货单、退货单列表的一行（单头）
 */
class JewelryListEntity : RefundRequest.MyEntity() {
    var orderNo: String? = null
    var purchaseDate: String? = null
    var num: Int? = null
    var netGoldWeight: BigDecimal? = null
    /**
     * NEW：新建  CFD：确认
     */
    var confirmStatu: String? = null
    var confirmer: String? = null
    var confirmDate: String? = null
    var cabGroup: String? = null
    var storeLocation: String? = null
}
