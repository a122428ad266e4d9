/*
 * Status codes for a stock check order, held as string values.
 */
package com.fenvinix.store.stockCheck.details

const val STOCK_ORDER_STATUS_NEW = "NEW" // 新建
const val STOCK_ORDER_STATUS_AUDIT = "ADT" // 已审核
const val STOCK_ORDER_STATUS_CONFIRM = "CFD" // 已确认
