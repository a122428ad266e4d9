/*
 * Holds a package-level request-code constant with the value 321.
 */
@file:JvmName("ChooseStockRangeActivityKt")

package com.elmeren.jqz.ui.jewelApp.stockcheck.chooseRange

const val REQUEST_CODE_CHOOSE_STOCK_CHECK_RANGE = 321
