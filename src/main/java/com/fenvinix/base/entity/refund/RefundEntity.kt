package com.fenvinix.base.entity.refund

import java.io.Serializable

class RefundEntity {
    /**
     * 饰品退货单单头
     */
    open class CreateHeadRequest : Serializable {
        var shopName: String? = null
        var saleOrg: String? = null
        var storageLocation: String? = null
        var refundTime: String? = null
        var creator: String? = null
        var creatorTime: String? = null
        var stockTime: String? = null
    }
}
