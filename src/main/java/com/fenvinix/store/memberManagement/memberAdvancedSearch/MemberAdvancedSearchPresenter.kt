package com.fenvinix.store.memberManagement.memberAdvancedSearch

import com.fenvinix.base.tools.MyLogger
import com.tencent.bugly.crashreport.CrashReport

/**
 * "%.0f" prints a plain integer with no exponent or decimals, so 1.2E7 becomes "12000000" and 2.6
 * becomes "3". The result is null only if formatting throws.
 */
fun Double.removeNotation(): String? {
    return try {
        String.format("%.0f", this)
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
        e.message?.let { MyLogger.e(it) }
        null
    }
}

/**
 * 安全的String转Double
 * @receiver String?
 * @return Double?
 */
fun String?.safeToDouble(defaultValue: Double? = null): Double? {
    // Null input gives null even when defaultValue is set. Unparsable text gives defaultValue.
    if (this == null) return null
    var result = defaultValue
    try {
        result = this.toDouble()
    } catch (e: NumberFormatException) {
        MyLogger.e("MemberAdvancedSearch---safeToDouble---e: ${e.message}")
    }
    return result
}

/**
 * 安全的String转Int
 * @receiver String?
 * @return Int?
 */
fun String?.safeToInt(): Int? {
    // Null or unparsable text gives null.
    var result: Int? = null
    try {
        this?.let {
            result = it.toInt()
        }
    } catch (e: NumberFormatException) {
        MyLogger.e("MemberAdvancedSearch---safeToDouble---e: ${e.message}")
    }
    return result
}

/**
 * 结婚与未结婚
 */
const val MARRIAGE_STATE_MARRIED = 1
const val MARRIAGE_STATE_UNMARRIED = 2

/**
 * 回访状态
 */
const val FOLLOW_STATUS_FOLLOWED = "1"
const val FOLLOW_STATUS_NOT_FOLLOWED = "2"
const val FOLLOW_STATUS_UNFOLLOWED = "0"
