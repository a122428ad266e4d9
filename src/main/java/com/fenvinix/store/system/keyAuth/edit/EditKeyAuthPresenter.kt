/*
 * Drives the edit screen for a single key authorization. onStart loads the record from the "item"
 * intent extra and fills the view. Time clicks open pickers preset from the stored HH:mm strings.
 * Picker results come back as zero-padded HH:mm text. onSave checks the times, writes the inputs
 * into the record and sends it through the model. The click and save handlers do nothing until
 * onStart has found the record.
 */
package com.fenvinix.store.system.keyAuth.edit

import com.elmeren.engine.ext.showToast
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import java.util.Calendar
import java.util.Date

class EditKeyAuthPresenter(view: EditKeyAuthContract.View, model: EditKeyAuthContract.Model) :
    EditKeyAuthContract.Presenter(view, model) {
    /**
     * Stays null if the intent has no "item" extra, which makes onSave and both click handlers
     * silent no-ops.
     */
    private var item: KeyAuthorizeDataBean.DataBean.DataListBean? = null

    override fun onStart() {
        item = getIntent()?.getParcelableExtra("item")
        item?.let {
            view!!.fillData(it)
        }
    }

    override fun onSave(remark: String, startTime: String, endTime: String, enabled: Boolean) {
        // 开始结束时间均为空是正常的，可用
        // 开始结束时间有一个为空，非法
        if (!startAndEndTimeLegal(startTime, endTime)) return

        // The server field takes the flag as the string "1" or "0", not as a boolean.
        val enable = if (enabled) "1" else "0"
        // The record is changed in place before the upload, so it keeps the edited values even
        // when the request fails.
        item?.apply {
            this.remark = remark
            useStartTime = startTime
            useEndTime = endTime
            this.enable = enable
            model.updateAuth(this).mySubscribe(onSuccess = {
                view!!.onSaveSuccess()
            }, onFail = {
                "保存密钥信息失败".showToast()
            })
        }
    }

    override fun onStartTimeClicked() {
        item?.let { it ->
            view!!.showStartTimePicker(getHourAndMinute(it.useStartTime))
        }
    }

    override fun onEndTimeClicked() {
        item?.let { it ->
            view!!.showEndTimePicker(getHourAndMinute(it.useEndTime))
        }
    }

    override fun onTimeSelected(date: Date?, isStart: Boolean) {
        // A date at 9:05 gives ("09", "05"), and the view receives "09:05".
        getHourAndMinute(date)?.let { (hour, minuter) ->
            val selectTime = "$hour" + ":" + minuter
            if (isStart) {
                view!!.updateStartTime(selectTime)
            } else {
                view!!.updateEndTime(selectTime)
            }
        }
    }

    /** 判断开始结束时间是否正常
     * 除了开始结束时间均为00:00以外的其他情况，开始时间必须小于结束时间
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return true 合法
     */
    private fun startAndEndTimeLegal(startTime: String, endTime: String): Boolean {
        if (startTime.isEmpty() && endTime.isEmpty()) return true
        if (startTime.isEmpty() && endTime.isNotEmpty()) {
            "请选择开始时间".showToast()
            return false
        }
        if (startTime.isNotEmpty() && endTime.isEmpty()) {
            "请选择结束时间".showToast()
            return false
        }
        // Both times set to "00:00" are accepted here, because endBeforeStart would otherwise
        // reject the equal times.
        if (isZero(startTime, endTime)) {
            return true
        }
        val start = getHourAndMinute(startTime)
        val end = getHourAndMinute(endTime)
        if (start != null && end != null) {
            if (endBeforeStart(start, end)) {
                "结束时间只能晚于开始时间".showToast()
                return false
            }
            return true
        }
        "时间格式有误，请重新确认".showToast()
        return false
    }

    private fun isZero(startTime: String, endTime: String) = startTime == "00:00" && endTime == "00:00"

    /** 判定结束时间在开始之前，不允许 */
    private fun endBeforeStart(
        start: Pair<Int, Int>,
        end: Pair<Int, Int>
    ): Boolean {
        val (startHour, startMin) = start
        val (endHour, endMin) = end
        if (endHour < startHour) return true
        // Equal times count as invalid. For example, 08:30 to 08:30 returns true and is rejected,
        // while 08:30 to 08:31 passes.
        return (endHour == startHour && endMin <= startMin)
    }

    private fun getHourAndMinute(date: Date?): Pair<String, String>? {
        date?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // 1. hour
            val hourStr = getStrWithZeroPrefix(hour)
            // 2. minute
            val minuteStr = getStrWithZeroPrefix(minute)
            return Pair(hourStr, minuteStr)
        }
        return null
    }

    /**
     * Pads single digits so 7 becomes "07", matching the two-digit parts that the string parser
     * requires.
     */
    private fun getStrWithZeroPrefix(hour: Int) = if (hour < 10) "0$hour" else hour.toString()

    private fun getHourAndMinute(startTime: String?): Pair<Int, Int>? {
        startTime?.let { time ->
            if (time.isEmpty()) return null
            // Only five-character text containing a colon gets through, so "9:05" returns null.
            if (!time.contains(":") || time.length != 5) return null
            try {
                val split = time.split(":")
                val hourStr = split[0]
                val minuterStr = split[1]
                // These length checks catch five-character strings with a misplaced colon, such as
                // "1:234", which splits into "1" and "234".
                if (hourStr.length != 2) return null
                if (minuterStr.length != 2) return null
                val hour = hourStr.toInt()
                val minuter = minuterStr.toInt()
                return Pair(hour, minuter)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}
