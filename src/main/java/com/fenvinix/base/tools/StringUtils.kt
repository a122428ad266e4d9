/*
 * Turns numbers, phone and ID strings, image names and comma lists into display text. The price
 * and weight getters go through getFormattedData. It prints a dash placeholder for null or zero
 * and otherwise calls formatPrice or formatWeight. Price decimals can come from stored preferences
 * read through SPUtils. Image URLs are built either from the companyKey preference plus
 * BaseAppConstant, or from the prefix that Single.get() supplies. Only formatUTC keeps state: one
 * SimpleDateFormat held in the object, which it re-patterns on each call under a lock.
 */
package com.fenvinix.base.tools

import android.content.Context
import android.text.TextUtils
import android.widget.EditText

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.config.BaseAppConstant
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.tools.app.AppContextUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object StringUtils {
    /**
     * Shared by every formatUTC call. It is created on the first call and after that only
     * re-patterned, so it is touched only inside that synchronized method.
     */
    private var sdf: SimpleDateFormat? = null
    /**
     * Selectors for getFormattedData: money gets a currency prefix and weight gets a gram suffix.
     */
    private const val TYPE_MONEY = 0 //金额
    private const val TYPE_WEIGHT = 1 //重量

    //得到格式化好的重量
    fun getFormattedWeight(data: BigDecimal?, model: String?): String { //重量为BigDecimal的
        return getFormattedData(data, TYPE_WEIGHT, model)
    }

    //得到格式化好的价格
    fun getFormattedPrice(data: Double?, model: String?): String { //价格为Double的
        // Goes through toString so the BigDecimal holds the Double's short decimal text, e.g. 0.1
        // stays 0.1 instead of its long binary expansion.
        val bigDecimal = if (data != null) BigDecimal(data.toString()) else null
        return getFormattedData(bigDecimal, TYPE_MONEY, model)
    }

    //得到格式化好的价格
    fun getFormattedPrice(data: BigDecimal?, model: String?): String { //价格为BigDecimal的
        return getFormattedData(data, TYPE_MONEY, model)
    }

    //隐藏手机号
    fun hiddenPhoneNo(phone: String?): String? {
        return when {
            isEmpty(phone) -> ""
            // Only an 11-digit number passing checkPhone is masked, e.g. 13812345678 becomes
            // 138****5678; other non-blank text comes back unchanged.
            checkPhone(phone) -> {
                phone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            }
            else -> {
                phone
            }
        }
    }

    //得到格式化好的数据
    private fun getFormattedData(data: BigDecimal?, type: Int, model: String?): String {
        // compareTo rather than equals, so 0, 0.0 and 0.00 all count as zero and print the
        // placeholder.
        return if (data == null || data.compareTo(BigDecimal.ZERO) == 0) {
            //如果为空或者数额为0
            "------"
        } else {
            when (type) {
                // Floored and shaped by the model's decimal setting; e.g. 1234.5 with a null model
                // gives ￥1,234.50.
                TYPE_MONEY -> {
                    "￥" + formatPrice(data.toDouble(), false, model)
                }
                TYPE_WEIGHT -> {
                    // Three decimals, floored, e.g. 5.1239 gives 5.123g.
                    formatWeight(data.toDouble(), false) + "g"
                }
                else -> ""
            }
        }
    }

    fun checkPhone(phone: String?): Boolean {
        // Whole-string match: exactly 11 digits, the first 1 and the second 3 to 9; null gives
        // false.
        return phone?.matches("[1][3456789]\\d{9}".toRegex()) ?: false
    }

    fun getBigDecimalValue(value: BigDecimal?): Double {
        return value?.toDouble() ?: 0.0
    }


    fun getBigDecimal(value: BigDecimal?): BigDecimal {
        return value ?: BigDecimal("0")
    }

    fun getImageUrl(context: Context, url: String?, isJewelry: Boolean = true): String {
        // Read before the empty check, with an empty string as the default when the preference is
        // absent.
        val companyKey = SPUtils.getString(context, "companyKey", "")
        return if (!isEmpty(url)) {
            // isJewelry true gives a URL without the alias parameter and false adds alias=Jewelry;
            // getAccessoryImageUrl uses the false branch.
            if (isJewelry) {
                BaseAppConstant.BASE_URL + BaseAppConstant.IMAGE_URL + "companyKey=" + companyKey + "&imgname=" + url
            } else {
                BaseAppConstant.BASE_URL + BaseAppConstant.IMAGE_URL + "companyKey=" + companyKey + "&alias=Jewelry&imgname=" + url
            }
        } else {
            ""
        }
    }

    fun getAccessoryImageUrl(context: Context, url: String?): String {
        return getImageUrl(context, url, false)
    }

    fun getMainStoneContent(item: CabinetOrderDetailBean): String {
        val builder = StringBuilder()
        //获取主石重量
        val mainStoneWeight = item.mainStoneWeight
        // Skips both null and a zero weight, so no 0.000ct part appears.
        if (mainStoneWeight != null && mainStoneWeight.compareTo(0.0) != 0) {
            builder.append(formatWeight(mainStoneWeight, false))
            builder.append("ct")
        }
        //获取主石颜色
        if (builder.isNotEmpty() && !isEmpty(item.mainStoneColor)) {
            builder.append("/")
            builder.append(item.mainStoneColor)
        } else if (!isEmpty(item.mainStoneColor)) {
            builder.append(item.mainStoneColor)
        }
        //净度
        if (builder.isNotEmpty() && !isEmpty(item.mainStoneQuality)) {
            builder.append("/")
            builder.append(item.mainStoneQuality)
        } else if (!isEmpty(item.mainStoneQuality)) {
            builder.append(item.mainStoneQuality)
        }
        // Placeholder when weight, color and clarity are all missing.
        if (builder.isEmpty()) {
            builder.append("------")
        }
        return builder.toString()
    }

    /**
     * Same masking rule as hiddenPhoneNo, for a non-null input.
     */
    fun getMiddleHiddenPhone(phone: String): String {
        return when {
            isEmpty(phone) -> ""
            checkPhone(phone) -> {
                phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            }
            else -> {
                phone
            }
        }
    }

    fun hiddenIdCard(idCard: String): String {
        return if (!isEmpty(idCard)) {
            // An 18-character ID keeps its first four digits and last four characters, and its
            // middle ten become five asterisks.
            idCard.replace("(\\d{4})\\d{10}(\\w{4})".toRegex(), "$1*****$2")
        } else {
            ""
        }
    }

    fun isEmpty(view: EditText): Boolean {
        // Trimming drops every character up to a space, so whitespace-only input counts as empty.
        return view.text.toString().trim { it <= ' ' }.isEmpty()
    }

    /**
     * Locked because the shared sdf is rebuilt or re-patterned on each call.
     */
    @Synchronized
    fun formatUTC(l: Long, strPattern: String): String {
        var strPatternTmp = strPattern
        // An empty pattern falls back to full date and time.
        if (TextUtils.isEmpty(strPatternTmp)) {
            strPatternTmp = "yyyy-MM-dd HH:mm:ss"
        }
        // Only first-time construction is inside try; if it fails, sdf stays null and the next
        // call tries again.
        sdf = if (sdf == null) {
            try {
                SimpleDateFormat(strPatternTmp, Locale.CHINA)
            } catch (e: Throwable) {
                null
            }
        } else {
            sdf!!.applyPattern(strPatternTmp)
            sdf
        }
        var time = l
        // Zero or negative input means format the current time.
        if (time <= 0) {
            time = System.currentTimeMillis()
        }
        // Returns the literal text NULL when no formatter could be built.
        return if (sdf == null) "NULL" else sdf!!.format(time)
    }

    //解析后台返回的特殊字符串
    fun saxString(str: String): List<String> {
        val list = ArrayList<String>()
        if (str.contains(",")) {
            // dropLastWhile removes only trailing empty pieces: "a,b," gives [a, b], but "a,,b"
            // gives [a, , b].
            val split = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            list.addAll(split)
        } else {
            // No comma means one item, the input itself.
            list.add(str)
        }
        return list
    }

    //按照特殊字符拼接成字符串：1,2,3,4
    fun buildString(list: List<String>): String {
        val buffer = StringBuffer()
        for (s in list) {
            buffer.append(s).append(",")
        }
        // Removes the trailing comma, so [1, 2] gives 1,2.
        return buffer.deleteCharAt(buffer.length - 1).toString()
    }

    fun buildStringFlag(list: List<String>): String {
        val buffer = StringBuffer()
        for (s in list) {
            // Each item is wrapped in double quotes: [a, b] gives "a","b".
            buffer.append("\"").append(s).append("\"").append(",")
        }
        return buffer.deleteCharAt(buffer.length - 1).toString()
    }

    //格式化价钱：需要传入是否四舍五入的标识
    fun formatPrice(price: Double, halfUp: Boolean): String {
        // Two decimals, thousands grouping, floor unless halfUp is set.
        val df = DecimalFormat("###,###,###,##0.00")
        df.maximumFractionDigits = 2
        //设置每个组有几个数字
        df.groupingSize = 3
        df.roundingMode = if (halfUp) RoundingMode.HALF_UP else RoundingMode.FLOOR
        return df.format(price)
    }

    //格式化价钱：需要传入是否四舍五入的标识
    fun formatPrice(price: Double, halfUp: Boolean, type: String?, digits: Int = 2): String {
        // A blank type, or any type other than LAB or CGD, uses two decimals.
        val df: DecimalFormat = if (!isEmpty(type)) {
            when (type) {
                "LAB" -> {
                    // Preference value 0, 1 or 2 picks whole, one or two decimals; any other value
                    // falls back to two.
                    when (SPUtils.getString(AppContextUtils.getContext(), "salePriceMantissaLAB", "2")) {
                        "0" -> DecimalFormat("###,###,###,##0")
                        "1" -> DecimalFormat("###,###,###,##0.0")
                        "2" -> DecimalFormat("###,###,###,##0.00")
                        else -> DecimalFormat("###,###,###,##0.00")
                    }
                }
                "CGD" -> {
                    // CGD reads the UnLAB key with the same value mapping.
                    when (SPUtils.getString(AppContextUtils.getContext(), "salePriceMantissaUnLAB", "2")) {
                        "0" -> DecimalFormat("###,###,###,##0")
                        "1" -> DecimalFormat("###,###,###,##0.0")
                        "2" -> DecimalFormat("###,###,###,##0.00")
                        else -> DecimalFormat("###,###,###,##0.00")
                    }
                }
                else -> DecimalFormat("###,###,###,##0.00")
            }
        } else {
            DecimalFormat("###,###,###,##0.00")
        }
        // This overrides the fraction digits of a two-decimal pattern, and can only lower those of a
        // shorter one. FLOOR truncates, so 1234.567 gives
        // "1,234.56", while HALF_UP gives "1,234.57".
        df.maximumFractionDigits = if (df.maximumFractionDigits < 2) minOf(digits, df.maximumFractionDigits) else digits
        //设置每个组有几个数字
        df.groupingSize = 3
        df.roundingMode = if (halfUp) RoundingMode.HALF_UP else RoundingMode.FLOOR
        // On a format failure it logs the message and returns an empty string.
        return try {
            df.format(price)
        } catch (e: Exception) {
            MyLogger.e("formatPrice---e: " + e.message)
            ""
        }
    }

    //格式化克重：需要传入是否四舍五入的标识
    fun formatWeight(weight: Double, halfUp: Boolean): String {
        // Fixed at three decimals.
        val df = DecimalFormat("###,###,###,##0.000")
        df.maximumFractionDigits = 3
        df.roundingMode = if (halfUp) RoundingMode.HALF_UP else RoundingMode.FLOOR
        return df.format(weight)
    }

    fun formatWeight(weight: String, halfUp: Boolean): String {
        val df = DecimalFormat("###,###,###,##0.000")
        df.maximumFractionDigits = 3
        df.roundingMode = if (halfUp) RoundingMode.HALF_UP else RoundingMode.FLOOR
        val l = weight.toDouble()
        return df.format(l)
    }

    /*
        *格式化扣除比例：乘以100后保留两位小数
       */
    fun formatDeductionScale(value: BigDecimal): String {
        // Scales a fraction to a percentage: 0.12345 becomes 12.345 and prints 12.34 under
        // DecimalFormat's default half-even rounding.
        val bg = value.multiply(BigDecimal("100"))
        val df = DecimalFormat("####0.00")
        return df.format(bg)
    }

    fun formatDeductionScale2(value: BigDecimal): String {
        // Same two-decimal output as formatDeductionScale, without the scaling by 100.
        val df = DecimalFormat("####0.00")
        return df.format(value)
    }

    fun getImageUrl(url: String?): String {
        return if (isEmpty(url)) {
            ""
        } else {
             // Appends the image name to the prefix from Single.get().getImageUrl().
             Single.get().getImageUrl() + "&imgname=" + url
        }
    }

    fun getAccessoryImageUrl(url: String?): String {
        return if (isEmpty(url)) {
            ""
        } else {
             Single.get().getImageUrl() + "&alias=Jewelry&imgname=" + url
        }
    }

    @JvmStatic
    fun getImageUrl(url: String?, isJewelry: Boolean): String {
        // Same convention as the Context variant: true gives a plain URL, false adds the Jewelry
        // alias.
        return if (isJewelry) getImageUrl(url) else getAccessoryImageUrl(url)
    }

    /**
     * Trims typed price text in place. The integer part is cut to nine digits ("1234567890.5"
     * becomes "123456789.5") and the fraction to two ("12.345" becomes "12.34"). A leading zero
     * not followed by a dot collapses to "0", and a leading dot clears the field.
     */
    fun formattedPrice(editText: EditText, content: CharSequence) {
        var content = content
        if (content.toString().contains(".")) {
            if (content.toString().indexOf(".") > 9) {
                content = content.toString().subSequence(0, 9)
                        .toString() + content.toString().substring(content.toString().indexOf("."))
                editText.setText(content)
                editText.setSelection(9)
            }
        } else {
            if (content.toString().length > 9) {
                content = content.toString().subSequence(0, 9)
                editText.setText(content)
                editText.setSelection(9)
            }
        }
        // The fraction length is the count of characters after the dot.
        if (content.toString().contains(".")
                && content.length - 1 - content.toString().indexOf(".") > 2) {
            content = content.toString().subSequence(0, content.toString().indexOf(".") + 3)
            editText.setText(content)
            editText.setSelection(content.length)
        }
        if (content.toString().startsWith("0") && content.toString().trim { it <= ' ' }.length > 1) {
            if (content.toString().substring(1, 2) != ".") {
                editText.setText(content.subSequence(0, 1))
                editText.setSelection(1)
                return
            }
        }
        if (content.toString().startsWith(".")) {
            editText.setText("")
            editText.setSelection(0)
        }
    }

    /*
   判断当前时间是否在范围内

   @param format    格式
   @param now       当前时间
   @param startTime 起始时间
   @param endTime   终止时间
   @return 是否在范围内
    */
    @Throws(ParseException::class)
    fun isEffectiveDate(format: String, now: Long, startTime: String, endTime: String): Boolean {
        val s = if (isEmpty(format)) "HH:mm" else format
        val simpleDateFormat = SimpleDateFormat(s)
        // Formats now and parses it back so it keeps only the pattern's fields; with HH:mm all
        // three dates then share the same day and compare by time alone.
        val nowDate = simpleDateFormat.parse(simpleDateFormat.format(now))
        val beginDate = simpleDateFormat.parse(startTime)
        val endDate = simpleDateFormat.parse(endTime)
        // Equality with either end counts as inside. Between the ends, after and before compare
        // strictly, so a start later than the end yields true only at the ends.
        if (nowDate.time == beginDate.time
                || nowDate.time == endDate.time) {
            return true
        }

        val date = Calendar.getInstance()
        date.time = nowDate

        val begin = Calendar.getInstance()
        begin.time = beginDate

        val end = Calendar.getInstance()
        end.time = endDate

        return date.after(begin) && date.before(end)
    }

    fun isEmpty(str: String?): Boolean {
        // Null, empty or whitespace-only input counts as empty.
        return str == null || str.trim { it <= ' ' }.isEmpty()
    }

    fun saxIconString(origin: String, isOldDb: Boolean?): List<String> {
        val list = mutableListOf<String>()
        // Keeps only pieces that needsRemove accepts; without a comma the whole string is returned
        // unfiltered.
        if (origin.contains(",")) {
            val split = origin.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (functionName in split) {
                if (needsRemove(functionName, isOldDb)) {
                    list.add(functionName)
                }
            }
        } else {
            list.add(origin)
        }
        return list
    }

    private fun needsRemove(functionName: String, isOldDb: Boolean?): Boolean {
        // Returns true for names to keep: a name containing any listed fragment is dropped. With
        // isOldDb true, old_goods_query names stay; with false or null they are dropped too.
        return if (isOldDb == true) {
            !(functionName.contains("gold_sale_price")
                    || functionName.contains("recycle_gold_price")
                    || functionName.contains("cm_customer")
                    || functionName.contains("cm_clue")
                    || functionName.contains("cm_high_seas"))
        } else {
            !(functionName.contains("gold_sale_price")
                    || functionName.contains("recycle_gold_price")
                    || functionName.contains("old_goods_query")
                    || functionName.contains("cm_customer")
                    || functionName.contains("cm_clue")
                    || functionName.contains("cm_high_seas"))
        }
    }
}
