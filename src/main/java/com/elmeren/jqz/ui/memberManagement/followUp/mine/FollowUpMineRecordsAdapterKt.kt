/*
 * Turns a JSON array string of photos into a list; JvmName fixes the Java class name. Null input
 * and input shorter than two characters give an empty list, and a parse failure gives null.
 */
@file:JvmName("FollowUpMineRecordsAdapterKt")

package com.elmeren.jqz.ui.memberManagement.followUp.mine

import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.tencent.bugly.crashreport.CrashReport

/**
 * 解析Json形式字符串转为List
 *
 */
fun getPhotos(photos: String?): List<String>? {
    val photosList = arrayListOf<String>()
    // 如果为null或长度不足2的字符串直接返回空list
    photos?.let {
        // "[]" is the shortest possible JSON array, at two characters.
        if (it.length < 2) return photosList
    } ?: return photosList
    // 再验证json是否能正常解析，解析失败返回null
    var list: List<String>? = null
    try {
        list = Single.fromJson(photos, List::class.java) as List<String>?
    } catch (e: java.lang.Exception) {
        // Bugly
        CrashReport.postCatchedException(e)
        MyLogger.e("fromJson---Json解析异常：$photos")
    }
    // This is still null if fromJson threw, so callers can tell bad JSON apart from an empty list.
    return list
}
