package com.fenvinix.base.entity.jewelry.refund

import java.math.BigDecimal

/**
 * 退货单合计：件数与净金重
 */
class TotalEntity {
    var count: Int? = null
    var netGoldWeight: BigDecimal? = null
}
