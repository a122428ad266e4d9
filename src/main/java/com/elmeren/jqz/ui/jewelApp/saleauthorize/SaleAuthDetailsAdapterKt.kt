/*
 * Shared color codes for grid cells, plus the LAB sale type.
 */
@file:JvmName("SaleAuthDetailsAdapterKt")

package com.elmeren.jqz.ui.jewelApp.saleauthorize

const val TYPE_COLOR_BLACK = 0
const val TYPE_COLOR_RED = 1
const val TYPE_COLOR_BLACK_BOLD = 2

const val SALE_TYPE = "LAB"
