package com.elmeren.jqz.ui.memberManagement.advancedSearch

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.dialog.displayToBottom
import java.util.Calendar
import java.util.Date

/**
 * Builds a year-month-day picker shown at the bottom of the screen. It runs onTimeSelected only
 * when the finish button is tapped, then closes the dialog.
 */
fun Context.getTimePicker(birthday: Triple<Int, Int, Int>?, title: String, onTimeSelected: (Date) -> Unit): TimePickerView {
    var tvSubmit: View?=null

    //时间选择器
    val startDate = Calendar.getInstance()
    startDate.set(Calendar.YEAR, 1900)
    // Calendar months are zero-based, so the earliest selectable date is 1 February 1900.
    startDate.set(Calendar.MONTH, 1)
    startDate.set(Calendar.DAY_OF_MONTH, 1)

    // The range ends at the current moment, so future dates cannot be picked.
    val endDate = Calendar.getInstance()

    val selectedDate = Calendar.getInstance()
    if (null != birthday) {
        selectedDate.set(Calendar.YEAR, birthday.first)
        // birthday.second goes straight into Calendar.MONTH, so callers must pass a zero-based
        // month (0 = January).
        selectedDate.set(Calendar.MONTH, birthday.second)
        selectedDate.set(Calendar.DAY_OF_MONTH, birthday.third)
    }

    val pickerView = TimePickerBuilder(this, OnTimeSelectListener { date, _, _ ->
        onTimeSelected(date)
    })
            .setRangDate(startDate, endDate)
            .setDate(selectedDate)
            .isCenterLabel(true)
            .setLayoutRes(R.layout.refund_pickerview_custom_time, CustomListener { v ->
                tvSubmit = v.findViewById<View>(R.id.tv_pickerview_custom_time_finish) as TextView
                val tvTitle = v.findViewById<View>(R.id.tv_pickerview_custom_time_tips) as TextView
                tvTitle.text = title
                val viewContent = v.findViewById<View>(R.id.rl_pickerview_custom_time) as RelativeLayout
                // Consumes taps on the content area so they are not treated as outside taps, which
                // would cancel the picker.
                viewContent.setOnClickListener { }
            })
            .setContentTextSize(16)
            .setOutSideCancelable(true)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .isDialog(true)
            .build()!!
    pickerView.setDate(selectedDate)
    // tvSubmit is assigned by the layout callback during build(). returnData hands the current
    // selection to the OnTimeSelectListener.
    tvSubmit?.setOnClickListener {
        pickerView.returnData()
        pickerView.dismiss()
    }
    displayToBottom(pickerView, pickerView.dialog)

    return pickerView
}

const val REQUEST_CODE_ADVANCED_SEARCH = 666

const val CONDITION_PANEL_BASIC_INFO = 0
const val CONDITION_PANEL_USER_TAGS = 1
const val CONDITION_PANEL_CONSUMED_CONDITIONS = 2
const val CONDITION_PANEL_OTHER_CONDITIONS = 3
