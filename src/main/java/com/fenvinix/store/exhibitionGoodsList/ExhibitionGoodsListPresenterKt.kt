/*
 * Integer codes for the goods list presenter: list types 1 to 3 pick the layout and stock filter,
 * and price sort codes 0 to 2 pick the sort.
 */
@file:JvmName("ExhibitionGoodsListPresenterKt")

package com.fenvinix.store.exhibitionGoodsList

const val EXHIBITION_GOODS_LIST_TYPE_CATEGORY = 1

const val EXHIBITION_GOODS_LIST_TYPE_IN_STOCK = 2

const val EXHIBITION_GOODS_LIST_TYPE_PRICE = 3

const val EXHIBITION_PRICE_SORT_TYPE_NONE = 0

const val EXHIBITION_PRICE_SORT_TYPE_DESCENDING = 1

const val EXHIBITION_PRICE_SORT_TYPE_ASCENDING = 2
