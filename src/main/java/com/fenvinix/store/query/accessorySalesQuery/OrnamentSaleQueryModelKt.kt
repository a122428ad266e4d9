/*
 * String codes that identify the jewelry and accessory query child screens.
 */
package com.fenvinix.store.query.accessorySalesQuery

const val APP_CODE_CHILD_JEWELRY_SALE_QUERY = "sale_query"
const val APP_CODE_CHILD_JEWELRY_CASH_QUERY_QUERY = "cash_query"
const val APP_CODE_CHILD_JEWELRY_STOCK_QUERY = "stock_query"
//配件库存查询
const val APP_CODE_CHILD_ACCESSORY_STOCK_QUERY = "accds_branlib_query"
//配件销售查询
const val APP_CODE_CHILD_ACCESSORY_SALE_QUERY = "accds_sale_query"
