package com.fenvinix.store.query.salesQuery

/**
 * Distinct string keys for the sale-query filters. Two constants sharing a value could not be told
 * apart.
 */
const val FILTER_SALE_QUERY_DATE = "filter_sale_query_date"
const val FILTER_SALE_QUERY_TYPE = "filter_sale_query_type"
const val FILTER_SALE_QUERY_SHOP = "filter_sale_query_shop"

/**
 * The _ORM keys are separate strings, so their values never share an entry with the keys above.
 */
const val FILTER_SALE_QUERY_DATE_ORM = "filter_sale_query_date_orm"
const val FILTER_SALE_QUERY_TYPE_ORM = "filter_sale_query_type_orm"
//统计类型
/** 按分店查询*/
@JvmField
val SUMMARIZING_TYPE_DISTRIBUTOR = "0"//按分店查询，

/**  按品名查询*/
@JvmField
val SUMMARIZING_TYPE_GOODS_NAME = "1"//按品名查询，

/** 按分类查询 大分类*/
@JvmField
val SUMMARIZING_TYPE_CATEGORY = "2"//按分类查询 大分类，

/** 按导购查询*/
@JvmField
val SUMMARIZING_TYPE_CLERK = "3"//按导购查询，

/** 按图号查询*/
@JvmField
val SUMMARIZING_TYPE_IMAGE = "4"//按图号查询，

/** 按橱窗组查询*/
@JvmField
val SUMMARIZING_TYPE_CABINET_GROUP = "6"//按橱窗组查询，
