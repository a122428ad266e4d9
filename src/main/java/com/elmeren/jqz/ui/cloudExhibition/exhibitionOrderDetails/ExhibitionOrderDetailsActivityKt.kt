@file:JvmName("ExhibitionOrderDetailsActivityKt")

package com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails

// 订单状态变化后通知列表界面刷新
const val EVENT_ORDER_STATUS_CHANGED = "refreshExhibitionOrderList"
