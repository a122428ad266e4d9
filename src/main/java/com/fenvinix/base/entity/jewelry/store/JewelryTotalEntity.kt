package com.fenvinix.base.entity.jewelry.store

import java.math.BigDecimal

/**
 * 收货单合计：件数与净金重
 */
class JewelryTotalEntity {
    var count: Int? = null
    var netGoldWeight: BigDecimal? = null
}
