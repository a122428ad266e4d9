/*
 * Defines NONE, the selection value meaning no row is expanded.
 */
@file:JvmName("StockCheckGoodsAdapterKt")

package com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails

const val NONE = -1
