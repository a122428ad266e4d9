/*
 * Collects helpers for text checks, image URL building, number and date formatting, styled spans
 * and RSA signing in one singleton object. The image URL helpers build on a base address from
 * either Single.get() or BaseAppConstant. The blank check in isEmpty(String?) gates several of
 * these helpers. The only mutable state is the cached SimpleDateFormat, which formatUTC reuses
 * under the object's lock. The number formatters build a fresh DecimalFormat on each call, so they
 * share nothing between calls.
 */
package com.elmeren.jqz.tools

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.widget.EditText
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.fenvinix.base.Single
import com.fenvinix.base.config.BaseAppConstant
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

object StringUtils {

    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        // Blank text counts as empty, because the trim removes every character at or below the
        // space character, so a string of only spaces and tabs returns true.
        if (null == str) {
            return true
        } else {
            return "" == str.trim { it <= ' ' }
        }
    }

    /**
     * Matches exactly 11 digits that start with 1 and have a second digit from 3 to 9; a null
     * input yields null rather than false.
     */
    fun checkPhone(phone: String?): Boolean? {
        return phone?.matches("[1][3456789]\\d{9}".toRegex())
    }

    @JvmStatic
    fun checkingRegex(reg: String, value: String): Boolean {
        return value.matches(Regex(reg))
    }

    fun String.checkRegex(reg: String): Boolean {
        return this.matches(Regex(reg))
    }

    /**
     * Masks the middle four digits of a matching number, so 13812345678 becomes 138****5678; blank
     * input gives an empty string, and any other text is returned unchanged.
     */
    fun hiddenPhoneNo(phone: String?): String? {
        var phone = phone
        if (isEmpty(phone)) return ""
        if (checkPhone(phone) == true) {
            phone = phone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }
        return phone
    }

    @JvmStatic
    fun isEmpty(view: EditText): Boolean {
        if (view.text == null) return true
        return "" == view.text.toString().trim()
    }

    fun String?.getJewelImgUrl(): String {
        return getImageUrl(this, true)
    }

    fun getImageUrl(url: String?, isJewel: Boolean): String {
        return if (isJewel) getImageUrl(url) else getImageOrUrl(url)
    }

    /**
     * Appends the alias and image name to the base image URL from Single; a blank name yields an
     * empty string instead of a URL.
     */
    fun getImageOrUrl(url: String?): String {
        return if (isEmpty(url)) "" else Single.get()
            .getImageUrl() + "&alias=Jewelry&imgname=" + url
    }

    fun getImageUrl(url: String?): String {
        return if (isEmpty(url)) "" else Single.get().getImageUrl() + "&imgname=" + url
    }

    fun getImageUrl(context: Context, imageName: String?, isJewel: Boolean): String {
        if (isEmpty(imageName)) return ""
        val key: String? = SPUtils.companyKey
        var url: String = BaseAppConstant.BASE_URL + BaseAppConstant.IMAGE_URL + "companyKey=" +
                key + "&imgname=" + imageName

        // The alias parameter is appended only when isJewel is false.
        if (!isJewel) {
            url += "&alias=Jewelry"
        }

        return url
    }

    /**
     * 日期格式
     */
    private var sdf: SimpleDateFormat? = null

    /**
     * Synchronized because every call changes the one cached formatter with applyPattern, and that
     * formatter keeps Locale.CHINA from its first creation. A blank pattern falls back to
     * yyyy-MM-dd HH:mm:ss, and a time of zero or less means the current time. If the formatter
     * could not be built, the result is the text NULL.
     */
    @Synchronized
    fun formatUTC(l: Long, strPattern: String): String {
        var l = l
        var strPattern = strPattern
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss"
        }

        if (sdf == null) {
            try {
                sdf = SimpleDateFormat(strPattern, Locale.CHINA)
            } catch (e: Throwable) {
            }

        } else {
            sdf!!.applyPattern(strPattern)
        }

        if (l <= 0) {
            l = System.currentTimeMillis()
        }

        return if (sdf == null) {
            "NULL"
        } else sdf!!.format(l)
    }

    /**
     * Joins the items with commas, so a list of "a" and "b" gives "a,b", and an empty list gives
     * an empty string.
     */
    fun buildString(list: List<String>): String {
        val sb = StringBuilder()
        for (str in list) {
            sb.append(str).append(",")
        }
        // drop the trailing separator
        return if (sb.isEmpty()) "" else sb.deleteCharAt(sb.length - 1).toString()
    }

    fun formatPrice(price: Double?, floor: Boolean): String {
        if (price != null) {
            val df = DecimalFormat("###,###,###,##0.00")
            df.maximumFractionDigits = 2 // 保留两位小数
            df.groupingSize = 3//use comma to separate the digits
            // True selects HALF_UP and false selects FLOOR, so 1.239 becomes 1.24 or 1.23, and
            // 1234.5 becomes 1,234.50 with grouping. A null price skips formatting and returns
            // 0.00.
            df.roundingMode = if (floor)
                RoundingMode.HALF_UP
            else
                RoundingMode.FLOOR
            return df.format(price.toDouble())
        }
        return "0.00"
    }


    fun formatDiscount(price: Double, b: Boolean): String {
        val df = DecimalFormat("###,###,###,##0.00")
        df.maximumFractionDigits = 1 // 保留一位小数
        df.roundingMode = if (b)
            RoundingMode.HALF_UP
        else
            RoundingMode.FLOOR
        return df.format(price)
    }

    /**
     * Integer division picks the largest unit with a whole count: for 1536, 1536/1024 is 1, so the
     * result is 1.50KB. Every result ends with three spaces.
     */
    fun formatSize(size: Int): String {
        var fileSizeString = ""
        val df = DecimalFormat("0.00")
        if (size / (1024 * 1024 * 1024) >= 1) {
            fileSizeString = df.format(size / (1024 * 1024 * 1024f)) + "GB   "
        } else if (size / (1024 * 1024) >= 1) {
            fileSizeString = df.format(size / (1024 * 1024f)) + "MB   "
        } else if (size / 1024 >= 1) {
            fileSizeString = df.format(size / 1024f) + "KB   "
        } else {
            fileSizeString = size.toString() + "B   "
        }
        return fileSizeString
    }

    fun formatWeight(weight: Double, floor: Boolean): String {
        val df = DecimalFormat("###,###,###,##0.000")
        df.maximumFractionDigits = 3 // 保留三位小数
        df.roundingMode = if (floor)
            RoundingMode.HALF_UP
        else
            RoundingMode.FLOOR
        return df.format(weight)
    }

    /**
     * Parses the text with Double.valueOf, so non-numeric input throws NumberFormatException to
     * the caller instead of formatting.
     */
    fun formatWeight(weight: String, flag: Boolean): String {
        val df = DecimalFormat("###,###,###,##0.000")
        df.maximumFractionDigits = 3 // 保留三位小数
        df.roundingMode = if (flag)
            RoundingMode.HALF_UP
        else
            RoundingMode.FLOOR
        return df.format(java.lang.Double.valueOf(weight))
    }

    /**
     * Null or unparseable text yields 0.0 rather than an exception.
     */
    fun stringToDouble(amount: String?): Double {
        var amounts = 0.0
        if (amount != null) {
            try {
                amounts = amount.toDouble()
            } catch (e: NumberFormatException) {

            }

        }
        return amounts
    }

    /**
     * The span covers only text2: with text1 "ab" and text2 "cde" it runs from 2 to 5.
     * EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either edge.
     */
    fun getCenterRedSpannable(
        context: Context, text1: String,
        text2: String, text3: String
    ): SpannableStringBuilder {
        val sb = text1 + text2 + text3
        val ssb = SpannableStringBuilder(sb)
        ssb.setSpan(
            TextAppearanceSpan(context, R.style.search_style_black_23),
            text1.length,
            +text1.length + text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    /**
     * Digests the text as UTF-8 bytes with SHA-256, then signs that digest with SHA256withRSA. An
     * algorithm, key or signing failure is printed and gives null.
     */
    fun sign(privateKey: PrivateKey, plain_text: String): ByteArray? {
        var signed: ByteArray? = null

        try {
            // create a SHA Message Digest
            val instance = MessageDigest.getInstance(ENCODE_ALGORITHM)

            // hash the message
            instance.update(plain_text.toByteArray())
            val hashed = instance.digest()

            // sign the hashed message with the private key
            val sigAlg = Signature.getInstance(SIGNATURE_ALGORITHM)
            sigAlg.initSign(privateKey)
            sigAlg.update(hashed)
            signed = sigAlg.sign()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: SignatureException) {
            e.printStackTrace()
        }

        return signed
    }

    val PRIVATE_KEY = "test string"

    /**
     * 签名算法
     */
    private val SIGNATURE_ALGORITHM = "SHA256withRSA"

    /**
     * 摘要算法
     */
    private val ENCODE_ALGORITHM = "SHA-256"

    /**
     * Uses the same span layout as getCenterRedSpannable, but with two parts, styling only text2
     * with search_style_black.
     */
    fun getEndBlackSpannable(
        context: Context, text1: String,
        text2: String
    ): SpannableStringBuilder {
        val sb = text1 + text2
        val ssb = SpannableStringBuilder(sb)
        ssb.setSpan(
            TextAppearanceSpan(context, R.style.search_style_black),
            text1.length,
            +text1.length + text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }


    /**
     * double相加
     */
    @JvmStatic
    fun doubleAdd(v1: Double, v2: Double): BigDecimal {
        // Builds each value from the double's decimal text, so adding 0.1 and 0.2 gives exactly
        // 0.3 rather than the binary sum.
        var b1 = BigDecimal(v1.toString())
        var b2 = BigDecimal(v2.toString())
        return b1.add(b2)
    }
}
