/*
 * Date helpers that format the current time, shifted days, week and month bounds, or given
 * timestamps, and test whether a timestamp falls today, this week or this month. Most helpers take
 * a pattern and an optional Date that defaults to now, move a Calendar and then format it. Each
 * call builds its own SimpleDateFormat and Calendar, so nothing is shared between calls except the
 * constant patterns. friendlyDate depends on the private truncate for its midnight boundaries, and
 * isToday and isThisMonth both go through isThisTime, which compares two formatted strings.
 */
package com.fenvinix.base.tools

import android.text.TextUtils
import com.tencent.bugly.crashreport.CrashReport
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

object DateUtils {

    //年月日
    val FORMAT_YYYY_MM_DD = "yyyy-MM-dd"

    const val DATE_FORMAT_YEAR_MILLISECONDS = "yyyy-MM-dd HH:mm:ss.S"
    const val DATE_FORMAT_YEAR_SECOND = "yyyy-MM-dd HH:mm:ss"

    /**
     * Formats now in a fixed +08 zone whatever the device zone is, so a device reading 20:00 UTC
     * already gets the next calendar day here.
     */
    fun getGMT8Date(): String =
            SimpleDateFormat("yyyyMMdd").apply {
                timeZone = TimeZone.getTimeZone("GMT+08")
            }
                    .format(Date())

    //YYYY-MM-dd HH:mm:ss
    fun getTime2(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    //YYYY-MM-dd
    fun getTime(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * 获取当天是星期几
     *
     * @return
     */
    fun getTheDayOfToday(): String {
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes this Sunday-first
        // array; the clamp below keeps the index at least 0.
        val weekOfDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        var w = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) {
            w = 0
        }
        return weekOfDays[w]
    }

    @JvmOverloads
    fun getGMT8Date(format: String, date: Date = Date()): String {

        return when {
            // An empty pattern short-circuits to an empty string before any formatter is built.
            TextUtils.isEmpty(format) -> ""
            else -> SimpleDateFormat(format).apply {
                timeZone = TimeZone.getTimeZone("GMT+08")
            }.format(date)
        }
    }

    /**
     * 获得昨天
     */
    fun getYesterday(format: String?): String {
        val calendar = Calendar.getInstance()
        // Adding -1 to DATE rolls across month and year ends, so the 1st of a month yields the
        // last day of the previous month; the time of day is kept.
        calendar.add(Calendar.DATE, -1)
        // A null pattern makes the SimpleDateFormat constructor throw, so callers must pass one
        // even though the type is nullable.
        val format = SimpleDateFormat(format)
        val day = calendar.time
        return format.format(day)
    }

    /**
     * 获取前天
     */
    fun getTheDayBeforeYesterday(format: String?): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -2)
        val format = SimpleDateFormat(format)
        val day = calendar.time
        return format.format(day)
    }

    /**
     * 获取上周周一日期
     */
    fun getLastWeekMonday(format: String?): String {
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        calendar.time = getThisWeekMonday(Date())
        // Last week's Monday is exactly seven days before this week's Monday.
        calendar.add(Calendar.DATE, -7)
        val day = calendar.time
        return format.format(day)
    }

    /**
     * 获取上周周日日期
     */
    fun getLastWeekSunday(format: String?): String {
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        calendar.time = getThisWeekMonday(Date())
        // Last week's Sunday is the day before this week's Monday.
        calendar.add(Calendar.DATE, -1)
        val day = calendar.time
        return format.format(day)
    }

    /**
     * 获得当前周- 周一的日期
     */
    fun getThisWeekMonday(date: Date?): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        // 如果date是周日，则减一天
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1)
        }
        //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        cal.firstDayOfWeek = Calendar.MONDAY
        val day = cal.get(Calendar.DAY_OF_WEEK)
        //根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cal.add(Calendar.DATE, cal.firstDayOfWeek - day)
        return cal.time
    }

    /**
     * 获得当前周- 周一的日期
     */
    @JvmOverloads
    fun getMondayOfThisWeek(format: String?, date: Date = Date()): String {
        val format = SimpleDateFormat(format)
        val c = Calendar.getInstance()
        c.time = date
        var day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1
        // Mapping Sunday to 7 makes weeks run Monday to Sunday; a Sunday then moves back 6 days
        // and a Wednesday (3) moves back 2.
        day_of_week = if (day_of_week == 0)
            7
        else day_of_week
        c.add(Calendar.DATE, -day_of_week + 1)
        return format.format(c.time)
    }

    /**
     * 获取月份的最后一天
     */
    @JvmOverloads
    fun getMaxMonthDate(format: String?, date: Date = Date()): String {
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // getActualMaximum follows the real month length, including 29 for February in a leap
        // year; the time of day is left as it was.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return format.format(calendar.time)
    }

    /**
     * 获得当前周- 周日的日期
     */
    @JvmOverloads
    fun getSundayOfThisWeek(format: String?, date: Date = Date()): String {
        val format = SimpleDateFormat(format)
        val c = Calendar.getInstance()
        c.time = date
        var day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1
        day_of_week = if (day_of_week == 0) 7 else day_of_week
        // Adds 7 minus the weekday number, so a Sunday stays put and a Monday moves forward 6
        // days.
        c.add(Calendar.DATE, -day_of_week + 7)
        return format.format(c.time)
    }

    /**
     * 获取月份的第一天
     */
    @JvmOverloads
    fun getMinMonthDate(format: String?, date: Date = Date()): String {
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        return format.format(calendar.time)
    }

    /**
     * 获取几个月前月份的第一天
     */
    fun getLastMinMonthDate(format: String?, month: Int?): String {
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        // A null month leaves the current month; the day is forced to 1 afterwards, so clamping by
        // the month shift has no effect here.
        if (month != null) {
            calendar.add(Calendar.MONTH, -month)
        }
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        return format.format(calendar.time)
    }

    /**
     * 获得几个月前的一天
     */
    fun getLastMonthDateStartWithToday(format: String?, month: Int?): String {
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        if (month != null) {
            // Calendar.add clamps the day to the target month, e.g. the 31st minus one month into
            // a 30-day month gives the 30th.
            calendar.add(Calendar.MONTH, -month)
        }
        return format.format(calendar.time)
    }

    /**
     * 获得上月的最后一天
     */
    fun getLastMaxMonthDate(format: String?): String {
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        // The month is shifted first so that the maximum is taken for the previous month's length.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return format.format(calendar.time)
    }

    /**
     * 日期转换成指定格式
     *
     * @param date
     * @return
     */
    fun getFormatDate(date: Date, format: String?): String = SimpleDateFormat(format).format(date)

    /**
     * 判断是否是本周
     *
     * @param time
     * @return
     */
    fun isThisWeek(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        // The week number is compared, and both times must lie within days of each other so the
        // same week of another year does not match. The calendar's default locale rules
        // decide where weeks begin.
        val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        val now = calendar.timeInMillis
        calendar.time = Date(time)
        val paramWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        // The window is 691,200,000 ms (eight days); a time in the same numbered week a year away
        // differs by far more and does not match.
        return if (paramWeek == currentWeek && Math.abs(time - now) < 8L * 24 * 60 * 60 * 1000) {
            true
        } else false
    }

    /**
     * 判断是否是今天(效率比较高)
     *
     * @param time
     * @return true今天 false不是
     */
    fun isToday(time: Long): Boolean = isThisTime(time, "yyyy-MM-dd")

    /**
     * 判断是否是本月
     *
     * @param time
     * @return
     */
    fun isThisMonth(time: Long): Boolean = isThisTime(time, "yyyy-MM")

    /**
     * Compares both instants at the pattern's granularity in the device zone, e.g. with yyyy-MM
     * any instant in the current month matches; a null time is treated as now and so always
     * matches.
     */
    private fun isThisTime(time: Long?, pattern: String): Boolean {
        var date = Date()
        if (time != null)
            date = Date(time)
        val sdf = SimpleDateFormat(pattern)
        val param = sdf.format(date)//参数时间
        val now = sdf.format(Date())//当前时间
        return if (param == now) {
            true
        } else false
    }


    fun dateToWeek(datetime: String?): String {
        val f = SimpleDateFormat("yyyy-MM-dd")
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val cal = Calendar.getInstance() // 获得一个日历
        var datet: Date? = null
        try {
            // parse reads the date from the start of the text, so a trailing time is ignored; on a
            // ParseException the calendar keeps now, and today's weekday is returned instead of an
            // error.
            datet = f.parse(datetime)
            cal.time = datet
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        var w = cal.get(Calendar.DAY_OF_WEEK) - 1 // 指示一个星期中的某天。
        if (w < 0)
            w = 0

        return weekDays[w]
    }

    /**
     * Uses the same Sunday-first mapping as getTheDayOfToday.
     */
    fun dateToWeek(date: Date?): String {
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val cal = Calendar.getInstance() // 获得一个日历
        cal.time = date
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1 // 指示一个星期中的某天。
        if (w < 0)
            w = 0

        return weekDays[w]
    }

    /**
     * Long类型时间转字符串
     *
     * @return
     */
    fun Long?.date2String(): String {
        // A null receiver formats the current time, as getDate2String does.
        return getDate2String(this)
    }

    fun getDuration(period: Long): String{
        var result = ""
        // Zero or negative periods give an empty string. Example: 3,725,000 ms gives minute 62 and
        // hour 1, so "1小时2分5秒"; 59,000 ms gives "59秒", and sub-second remainders are dropped.
        if (period>0){
            var minute:Int = (period/60000).toInt()
            val hour = minute / 60
            if (hour>=1){
                //超过一小时
                result =  "$hour" + "小时" + minute%60  + "分" + period/1000%60 + "秒"
            }else{
                if (minute>0){
                    result =  "$minute" + "分" + period/1000%60 + "秒"
                }else{
                    result = "${period/1000}" + "秒"
                }

            }
        }
        return result
    }

    fun getDate2String(time: Long?): String {
        var date = Date()
        if (time != null)
            date = Date(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }




    /**
     * 1个月前的时间
     */
    fun getGMT1Date(format: String?, date: Date = Date()): String {
        // Steps one calendar month back in the device zone, with the same day clamping as
        // Calendar.add; without @JvmOverloads, Java callers must pass the date.
        val format = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, -1)
        return format.format(calendar.time)
    }


    @JvmOverloads
    fun stampToDate(source: String?, format: String?, date: Date = Date()): String {
        val simpleDateFormat = SimpleDateFormat(format ?: "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        var result: String

        return try {
            // The text is read as milliseconds since the epoch, as Date(Long) expects; a null
            // source formats the given date, while non-integer text throws NumberFormatException,
            // which is reported to Bugly, logged and turned into an empty string.
            val lt = source?.toLong()
            val dateObject = when (lt) {
                null -> date
                else -> Date(lt)
            }
            result = simpleDateFormat.format(dateObject)
            result
        } catch (e: NumberFormatException) {
            CrashReport.postCatchedException(e)
            MyLogger.e("e: ${e.message}")
            ""
        }


    }

    /**
     * unix 时间戳转 Date字符串
     *
     * @param lt
     * @param format
     * @return
     */
    fun stampToDate(lt: Long?, format: String?): String {
        val simpleDateFormat = SimpleDateFormat(format ?: "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val date: Date = when (lt) {
            null -> Date()
            else -> Date(lt)
        }
        val result: String = simpleDateFormat.format(date)

        return result
    }


    fun getDayOfYear(stockTime: String?): String? {
        val time: Long
        // Any failure, including a null input through !! or non-numeric text, returns null;
        // otherwise the full date-time string is returned.
        time = try {
            stockTime!!.toLong()
        } catch (e: Exception) {
            return null
        }

        return getDate2String(time)

    }

    fun friendlyDate(date: Date?, now: Date = Date()): String {
        if (date == null) {
            return ""
        }

        // today holds midnight of January 1 of now's year, monthDay holds midnight of now's day,
        // and yesterday holds midnight of the given date's day.
        val today = truncate(now, 1).time
        val monthDay = truncate(now, 2).time
        val yesterday = truncate(date, 3).time
        val diff = now.time
        val time = date.time
        // Order matters: the year check runs first, so a date on December 31 of last year shows
        // the full date rather than "昨天", and the yesterday test must come before the midnight
        // test, which would otherwise catch it.
        when {
            time < today -> return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)
            monthDay - yesterday == (24 * 3600 * 1000).toLong() -> return SimpleDateFormat("昨天  HH:mm", Locale.CHINA).format(date)
            time < monthDay -> return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)
            else -> {
                // Example: a dur of 150,000 ms gives "2分钟前"; one second or less, or a date in the
                // future, falls through to the full date.
                val dur = diff - time
                when {
                    dur > 60 * 60 * 1000 -> return SimpleDateFormat("今天  HH:mm", Locale.CHINA).format(date)
                    dur > 60 * 1000 -> return "${floor(dur * 1.0 / (60 * 1000)).toLong()}分钟前"
                    dur > 1 * 1000 -> return "刚刚"
                    else -> return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)
                }
            }
        }
    }

    /**
     * type 1 截取到当年第一天(2016-01-01)，其他截取到当天(2016-10-01)
     */
    private fun truncate(date: Date?, type: Int): Date {
        val formart = when (type) {
            1 -> SimpleDateFormat("yyyy", Locale.CHINA).format(date) + "-01-01"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        }

        // Reparsing the built string in the default zone yields local midnight; type 1 gives
        // January 1 of the year and any other type gives the start of that day.
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(formart)
    }

    fun hoursBetween(date1: Date, date2: Date): Int {
        val c1 = Calendar.getInstance()
        c1.time = date1
        val t1 = c1.timeInMillis
        c1.time = date2
        val t2 = c1.timeInMillis
        // Integer division truncates toward zero, so 90 minutes gives 1 and minus 90 minutes gives
        // -1; the result is positive when date2 is later.
        return ((t2 - t1) / (60 * 60 * 1000)).toInt()
    }


    fun getTime(time: Long, pattern: String?): String {
        val date = Date(time)
        return dateFormat(date, pattern)
    }

    fun dateFormat(date: Date?, pattern: String?): String {
        val dateFormat = SimpleDateFormat(pattern)

        return dateFormat.format(date)
    }
}
