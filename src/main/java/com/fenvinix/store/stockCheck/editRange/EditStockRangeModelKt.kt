/*
 * Remarks code that EditStockRangeModel sends with each stock check order it creates.
 */
package com.fenvinix.store.stockCheck.editRange

const val NOT_PRE_STOCK_CHECKING_TYPE = "N"
