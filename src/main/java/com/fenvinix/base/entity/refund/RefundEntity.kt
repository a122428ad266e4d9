/*
 * Groups refund request types; its only member is the serializable, open header request.
 */
package com.fenvinix.base.entity.refund

import java.io.Serializable

/**
 * Has no state of its own and only encloses CreateHeadRequest.
 */
class RefundEntity {

    /**
     * 配件退货单的单头：门店、销售机构、库位、退货日期、制单人和制单时间
     */
    open class CreateHeadRequest : Serializable {
        var shopName: String? = null
        var saleOrg: String? = null
        var storageLocation: String? = null
        var refundTime: String? = null
        var creator: String? = null
        var creatorTime: String? = null
        /**
         * Like every property above, a nullable String defaulting to null, so an unset header
         * field stays null.
         */
        var stockTime: String? = null
    }
}
