/*
 * Checks phone numbers and computes lowercase hex MD5 digests of strings. isPhoneValid rejects
 * null and anything that is not exactly 11 digits with 1 first and 3 to 9 second.
 */
package com.elmeren.engine.util

import com.tencent.bugly.crashreport.CrashReport
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 手机号校验
 * */
fun isPhoneValid(phone: String?): Boolean =
        phone?.matches(Regex("[1][3456789]\\d{9}")) ?: false

/**
 * 获取单个字符串MD5
 * */
fun getMD5(source: String): String {
    var md: MessageDigest? = null
    try {
        md = MessageDigest.getInstance("MD5")
        md.reset()
        md.update(source.toByteArray(Charset.forName("UTF-8")))
    } catch (e: NoSuchAlgorithmException) {
        CrashReport.postCatchedException(e)
        // Unlike Md5Utils.getMD5Code, a missing MD5 algorithm is rethrown here instead of yielding
        // an empty string.
        throw RuntimeException("NoSuchAlgorithmException caught!", e)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        CrashReport.postCatchedException(e)
    }
    val byteArray = md?.digest()
    val md5StrBuff = StringBuffer()
    byteArray?.let {
        for (i in byteArray.indices) {
            // Each byte is masked to 0..255 and hex-encoded, and one-digit results get a leading
            // zero. Byte 10 gives "a", then "0a", and byte -1 gives "ff", so 16 digest bytes yield
            // 32 characters.
            if (Integer.toHexString(0xFF and byteArray[i].toInt()).length == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            else
                md5StrBuff.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
        }
    }
    return md5StrBuff.toString()
}
