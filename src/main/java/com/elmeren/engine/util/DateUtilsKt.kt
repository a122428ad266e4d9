/*
 * Formats the current moment as an eight-digit yyyyMMdd string in the fixed GMT+08 zone.
 */
package com.elmeren.engine.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 获取东八区日期
 * */
@SuppressLint("SimpleDateFormat")
fun getGMT8Date(): String = SimpleDateFormat("yyyyMMdd").run {
    // Set before formatting, so the date ignores the device's own zone.
    timeZone = TimeZone.getTimeZone("GMT+08")
    format(Date())
}
