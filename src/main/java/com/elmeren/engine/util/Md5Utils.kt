/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes through a digit lookup table. If MD5 is
 * unavailable, it reports to CrashReport and returns an empty string.
 */
package com.elmeren.engine.util

import com.tencent.bugly.crashreport.CrashReport
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import timber.log.Timber

object Md5Utils {

    private val strDigits = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

    private fun byteToArrayString(bByte: Byte): String {
        var iRet = bByte.toInt()
        // Kotlin bytes are signed, so -1 becomes 255, which splits into 15 and 15 and gives "ff".
        // The value 10 splits into 0 and 10, giving "0a".
        if (iRet < 0) {
            iRet += 256
        }
        val iD1 = iRet / 16
        val iD2 = iRet % 16
        return strDigits[iD1] + strDigits[iD2]
    }

    private fun byteToString(bByte: ByteArray): String {
        val sBuffer = StringBuffer()
        bByte.forEach { sBuffer.append(byteToArrayString(it)) }
        return sBuffer.toString()
    }

    /**
     * The output is always 32 characters, or empty on failure.
     */
    fun getMD5Code(strObj: String): String =
        try {
            val outPut = MessageDigest.getInstance("MD5")
            outPut.digest(strObj.toByteArray(Charsets.UTF_8)).run { byteToString(this) }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            Timber.e("ex: ${e.message}")
            CrashReport.postCatchedException(e)
            ""
        }

}
