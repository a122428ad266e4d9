/*
 * Builds an hour-and-minute picker dialog shown at the bottom of the screen, and defines the event
 * name sent after a key is saved. The range runs from 00:00 today to the moment of the call. The
 * initial selection is either the given hour and minute or the current time. The finish button in
 * the custom layout returns the selection through onTimeSelected and closes the dialog.
 */
@file:JvmName("EditKeyAuthActivityKt")

package com.elmeren.jqz.ui.system

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.dialog.displayToBottom
import com.fenvinix.base.activitiy.onClick
import java.util.Calendar
import java.util.Date

/**
 * The event name posted after a key is edited successfully.
 */
const val EDIT_KEY_SUCCESS = "editKeySuccess"

fun Context.getTimePicker(
    hourAndMinute: Pair<Int, Int>?,
    title: String,
    onTimeSelected: (Date?) -> Unit
) : TimePickerView {
    var tvSubmit: View? = null
    // The lower bound is today at 00:00; seconds and milliseconds keep their current values.
    val starDate = Calendar.getInstance()
    // 大写的Calendar.HOUR_OF_DAY表示为24小时制，Calendar.HOUR表示12小时制
    starDate[Calendar.HOUR_OF_DAY] = 0
    starDate[Calendar.MINUTE] = 0

    // The upper bound is now, so at 14:30 the selectable range is 00:00 to 14:30 today.
    val endDate = Calendar.getInstance()
    // 如果未传入时分，则定位到当前时分
    val selectStartDate = Calendar.getInstance()
    // When the argument is null, the selection stays at the current time.
    hourAndMinute?.let {
        selectStartDate[Calendar.HOUR_OF_DAY] = hourAndMinute.first
        selectStartDate[Calendar.MINUTE] = hourAndMinute.second
    }
    // The selected Date goes straight to the caller's callback.
    val pv = TimePickerBuilder(this) { date, _, _ ->
        onTimeSelected(date)
    }
            .setRangDate(starDate, endDate)
            .setDate(selectStartDate)
            .isCenterLabel(true)
            .setLayoutRes(R.layout.refund_pickerview_custom_time) { v ->
                tvSubmit =
                    v.findViewById<View>(R.id.tv_pickerview_custom_time_finish) as TextView

                (v.findViewById<View>(R.id.tv_pickerview_custom_time_tips) as TextView).text = title
                (v.findViewById<View>(R.id.rl_pickerview_custom_time) as RelativeLayout).setOnClickListener {
                    // 点击内容区域不退出
                }
            }
            .setContentTextSize(16)
            .setOutSideCancelable(true)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setLabel("", "", "", "时", "分", "")
            .isCenterLabel(true)
            .isDialog(true)
            .build()
    pv.setDate(selectStartDate)
    // tvSubmit is assigned inside the layout callback during build(); if that view is missing, the
    // button gets no handler. returnData() fires the builder callback above.
    tvSubmit?.onClick {
        // 返回数据
        pv.returnData()
        pv.dismiss()
    }
    displayToBottom(pv, pv.dialog)
    return pv
}
