@file:JvmName("ExhibitionOrdersPresenterKt")

package com.fenvinix.store.exhibitionOrders

/**最大字符数限制*/
const val MAX_LENGTH_REMARK = 50

//订货单状态
/**未确认*/
const val EXHIBITION_ORDER_STATUS_UNCONFIRMED = 0
/**已确认*/
const val EXHIBITION_ORDER_STATUS_CONFIRMED = 1
/**配货中*/
const val EXHIBITION_ORDER_STATUS_ASSORTING = 2
/**已完结*/
const val EXHIBITION_ORDER_STATUS_COMPLETED = 3
/**全部*/
const val EXHIBITION_ORDER_STATUS_ALL = 4
/**已取消，专场买家主动取消*/
const val EXHIBITION_ORDER_STATUS_CANCELED = -1
/**已取消，品牌方后台取消*/
const val EXHIBITION_ORDER_STATUS_BUSINESS_CANCELED = -2

//商品货源状态
/**花期预计到货*/
const val EXHIBITION_GOODS_STATUS_BOOKING = 0
/**有现货*/
const val EXHIBITION_GOODS_STATUS_IN_STOCK = 1

//操作订单目标状态
/**订货*/
const val TARGET_ORDER_STATUS_CONFIRM = 1
/**取消*/
const val TARGET_ORDER_STATUS_CANCEL = -2
/**配货*/
const val TARGET_ORDER_STATUS_ASSORTING = 2
