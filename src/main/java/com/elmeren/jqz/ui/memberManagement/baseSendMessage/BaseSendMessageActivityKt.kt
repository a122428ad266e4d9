/*
 * Builds a dialog time picker whose selectable range starts 10 minutes 10 seconds after the given
 * or current start time and ends three months after the given or current end time. It shows wheels
 * from year to minute in a custom layout that displays the title and has its own finish button. A
 * confirmed date is handed to onTimeSelected, and the picker is shown at the bottom of the screen.
 */
@file:JvmName("BaseSendMessageActivityKt")

package com.elmeren.jqz.ui.memberManagement.baseSendMessage

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.dialog.displayToBottom
import com.fenvinix.base.activitiy.onClick
import java.util.Calendar
import java.util.Date

fun Context.getTimePicker(title: String,
                          startCalendar: Calendar? = null,
                          endCalendar: Calendar? = null,
                          isHourAfterStartTime: Boolean = false,
                          onTimeSelected: (Date) -> Unit): TimePickerView {

    var tvSubmit: View? = null

    // If no start is given and it is now 14:00:00, the earliest selectable time is 14:10:10.
    val startDate = startCalendar ?: Calendar.getInstance()
    startDate.add(Calendar.MINUTE, 10)
    startDate.add(Calendar.SECOND, 10)

    val endDate = endCalendar ?: Calendar.getInstance()
    endDate.add(Calendar.MONTH, 3)

    val selectedDate = Calendar.getInstance()
    // The wheels start 5 minutes ahead of now.
    selectedDate.add(Calendar.MINUTE, 5)


    val picker = TimePickerBuilder(this, OnTimeSelectListener { date, _, _ ->
        onTimeSelected.invoke(date)
    })
            .setTimeSelectChangeListener { _ -> Log.i("pvTime", "onTimeSelectChanged") }
            .setShowHourAfterStartTime(isHourAfterStartTime)
            .setRangDate(startDate, endDate)
            .setDate(selectedDate)
            .setLayoutRes(R.layout.refund_pickerview_custom_time, CustomListener { v ->
                tvSubmit = v.findViewById<View>(R.id.tv_pickerview_custom_time_finish) as TextView
                // This runs when the picker inflates its layout, and it keeps the finish view in
                // tvSubmit for the click handler below.
                val tvTips = v.findViewById<TextView>(R.id.tv_pickerview_custom_time_tips)
                tvTips.text = title
            })
            .setContentTextSize(16)
            .setOutSideCancelable(true)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isDialog(true)
            .build()

    picker?.setDate(selectedDate)

    // The handler is attached only if the layout callback has already set tvSubmit; returnData
    // sends the current wheel value to the OnTimeSelectListener, and then the dialog is dismissed.
    tvSubmit?.onClick {
        picker.returnData()
        picker.dismiss()
    }

    picker.displayToBottom(picker.getDialog())

    return picker
}
