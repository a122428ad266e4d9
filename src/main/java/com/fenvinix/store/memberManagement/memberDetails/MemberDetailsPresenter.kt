package com.fenvinix.store.memberManagement.memberDetails

import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import java.util.Calendar
import java.util.Date

const val MAX_LENGTH_MEMBER_NAME = 80

const val MAX_LENGTH_POSTCODE = 8
const val MAX_LENGTH_FAX_CODE = 30
const val MAX_LENGTH_FIXED_PHONE = 30

const val MAX_LENGTH_QQ = 30
const val MAX_LENGTH_EMAIL = 40
const val MAX_LENGTH_ID_CARD = 40

const val MAX_LENGTH_JOB = 20// 职位

const val MAX_LENGTH_EDUCATION = 10

/**
 * Gives false for a null receiver, a null openId, or an empty openId.
 */
fun MemberListLiteBean?.isFollowedWechatOfficialAccount(): Boolean {
    return this != null && this.openId != null && this.openId!!.isNotEmpty()
}

/**
 * 两个日期相差的天数（date2-date1）
 */
fun daysBetween(date1: Date, date2: Date): Int {
    val cal = Calendar.getInstance()
    cal.time = date1
    val time1 = cal.timeInMillis
    cal.time = date2
    val time2 = cal.timeInMillis
    // Integer division truncates toward zero, so 36 hours gives 1. The result is negative when
    // date2 is before date1.
    val betweenDays = (time2 - time1) / (1000 * 3600 * 24)
    val days = java.lang.Long.valueOf(betweenDays).toString()
    return Integer.parseInt(days)
}

/**
 * 判断是否是整数
 */
fun String.isInt(): Boolean {
    // Gives true only if the whole string parses as an Int. Out-of-range input such as
    // "3000000000" gives false.
    return try {
        this.toInt()
        true
    } catch (e: NumberFormatException) {
        false
    }
}
