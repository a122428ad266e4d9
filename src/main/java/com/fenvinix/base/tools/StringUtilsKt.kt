/*
 * Kotlin extensions for null-tolerant emptiness checks, image URL building, discount percentages
 * and price formatting. It also has top-level argument-form wrappers, which Java callers reach as
 * static methods of StringUtilsKt. Price and URL work goes to StringUtils, which gets the app
 * context from AppContextUtils.
 */
@file:JvmName("StringUtilsKt")

package com.fenvinix.base.tools

import android.text.TextUtils
import com.fenvinix.base.tools.app.AppContextUtils
import java.math.BigDecimal
import java.text.DecimalFormat

fun String?.notEmpty(): Boolean {
    return !(this == null || this.isEmpty())
}

fun String?.fullImgUrl(isJewelry: Boolean = false) =
    if(isJewelry) StringUtils.getImageUrl(AppContextUtils.getContext(),this)
    else StringUtils.getAccessoryImageUrl(AppContextUtils.getContext(),this)

/**
 * Multiplies the value's text by 100 and appends a percent sign: 0.85 gives "85.00%", or "85%"
 * with onlyInt. Empty text gives "100%", and text that is not a number keeps the default
 * "100.00%".
 */
fun Any.getDiscount(onlyInt: Boolean = false): String {
    var discount = "100.00%"
    try {
        if (!TextUtils.isEmpty(this.toString())) {
            val discountBD = BigDecimal(this.toString()).multiply(BigDecimal(100))
            val format = if (onlyInt) "#" else "#.00"
            discount = (DecimalFormat(format).format(discountBD) + "%")
        } else {
            discount = "100%"
        }
    } catch (e: NumberFormatException) {
    }

    return discount
}

fun String.formattedPrice(): String {
    var price = "0.00"
    // Any parse or formatting failure, including empty text, leaves the "0.00" default.
    try {
         price = StringUtils.formatPrice(java.lang.Double.parseDouble(this), false, "")
    }catch (e: Exception){}

    return price
}
fun Double?.formattedPrice(digits: Int = 2, halfUp: Boolean = false): String {
    if (this == null) {
        return "0.00"
    }
    return StringUtils.formatPrice(this, halfUp, "", digits)
}
fun BigDecimal?.formattedPrice(): String {
    if (this != null) {
        return StringUtils.formatPrice(StringUtils.getBigDecimalValue(this), false, "")
    }
    return "0.0"
}

fun String?.isSafeEmpty(): Boolean {
    return this == null || this!!.isEmpty()
}

fun String?.safeIsNotEmpty(): Boolean {
    return !(this == null || this!!.isEmpty())
}

// The same helpers in argument form: formattedPrice(price), fullImgUrl(url, true).

@JvmName("fullImgUrlOf")
fun fullImgUrl(url: String?, isJewelry: Boolean = false) = url.fullImgUrl(isJewelry)

/**
 * The three overloads share one JVM name, so Java callers choose between them by argument type. A
 * null String becomes empty text and so formats as "0.00".
 */
@JvmName("formattedPriceOf")
fun formattedPrice(price: String?): String = (price ?: "").formattedPrice()

@JvmName("formattedPriceOf")
fun formattedPrice(price: Double?, digits: Int = 2, halfUp: Boolean = false): String =
    price.formattedPrice(digits, halfUp)

@JvmName("formattedPriceOf")
fun formattedPrice(price: BigDecimal?): String = price.formattedPrice()
