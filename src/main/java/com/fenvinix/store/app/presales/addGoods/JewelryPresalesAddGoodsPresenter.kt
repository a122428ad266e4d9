package com.fenvinix.store.app.presales.addGoods

/**
 * Order type codes, passed as the Int of View.initOrderType.
 */
const val ORDER_TYPE_SALES = 0
const val ORDER_TYPE_RETURNS = 1
