/*
 * Row type codes for query-more entries: list, input and value.
 */
@file:JvmName("QueryMorePopupWindowKt")

package com.elmeren.jqz.ui.jewelQuery.more

const val QUERY_MORE_TYPE_INPUT = 1
const val QUERY_MORE_TYPE_VALUE = 2

const val QUERY_MORE_TYPE_LIST = 0
