/*
 * Tab keys compared with each tab's text in `ExhibitionOrdersActivity.showFragment`, so each must
 * match its label exactly.
 */
@file:JvmName("ExhibitionOrdersActivityKt")

package com.elmeren.jqz.ui.cloudExhibition

const val ORDER_LIST_TAB_ALL = "全部"
const val ORDER_LIST_TAB_ASSORTING = "配货中"
const val ORDER_LIST_TAB_COMPLETED = "已完成"
const val ORDER_LIST_TAB_UNCONFIRMED = "待确认"
const val ORDER_LIST_TAB_CANCELLED = "已取消"
