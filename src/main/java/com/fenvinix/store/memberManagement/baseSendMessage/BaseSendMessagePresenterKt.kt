/*
 * Checks whether a timed send is still valid by parsing its time string and comparing it with the
 * current time. Expired timed sends are downgraded to immediate sends.
 */
package com.fenvinix.store.memberManagement.baseSendMessage

import com.fenvinix.base.tools.MyLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun correctMessageType(
    mMessageType: String,
    mSendTime: String?,
    mFormatter: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.CHINESE
    )
) =
    when (mMessageType) {
        "Y" -> if (mSendTime?.sendTimeExceed(mFormatter) ?: true) "N" else "Y"
        else -> mMessageType
    }

/**
 * 辅助方法，判断给定的时间是否已经超过当前时间
 * @param formatter 时间格式化类
 * @param currentTime 要匹配的当前时间
 * @return 是否已经过期
 */
fun String?.sendTimeExceed(
    formatter: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.CHINA
    ),
    currentTime: Long = Date().time
): Boolean {
    // A null or unparseable time counts as expired, so correctMessageType falls back to "N".
    if (this == null) return true
    return try {
        // 当前时间晚于发送时间即为过期
        currentTime > formatter.parse(this).time
    } catch (e: Exception) {
        MyLogger.e("sendTimeExceed---e: " + e.message)
        true
    }
}

/**
 * Renamed on the JVM because the extension above compiles to a static method with the same
 * parameter types.
 */
@JvmName("sendTimeExceedOf")
fun sendTimeExceed(
    sendTime: String?,
    formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA),
    currentTime: Long = Date().time
): Boolean = sendTime.sendTimeExceed(formatter, currentTime)
