package com.fenvinix.store.query.stockQuery

/**
 * Open so a paged subclass can be passed to the same model calls, which send the whole object as
 * the JSON body.
 */
open class SaleStockQueryRequestEntity(

//    商品类型
    var type: String = "",

//    主石品类ID
    var jewelrySubdBroadPlaceholder: Unit = Unit
)
