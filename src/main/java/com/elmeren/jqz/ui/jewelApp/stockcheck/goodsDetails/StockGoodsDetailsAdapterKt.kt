/*
 * Truncates toward zero to newScale digits, four by default; null stays null.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails

import java.math.BigDecimal

fun BigDecimal?.roundDown(newScale: Int = 4) = this?.setScale(newScale, BigDecimal.ROUND_DOWN)
