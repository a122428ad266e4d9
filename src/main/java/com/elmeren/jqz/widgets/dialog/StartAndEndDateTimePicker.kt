/*
 * Builds a new Android-PickerView time picker on every timePickerViewShow call, opens it on the
 * current moment and passes the chosen Date to the listener set at that time; without a listener
 * the pick is dropped.
 */
package com.elmeren.jqz.widgets.dialog

import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

/** Picks one date and time (year to minute) in the bottom picker. */
class StartAndEndDateTimePicker(private val context: Context) {

    fun interface OnStartAndEndTimeSelectedListener {
        fun onDateTimeSelect(date: Date)
    }

    private var listener: OnStartAndEndTimeSelectedListener? = null

    fun setOnStartAndEndTimeSelectedListener(listener: OnStartAndEndTimeSelectedListener) {
        this.listener = listener
    }

    fun timePickerViewShow() {
        // setType's flags stand for year, month, day, hour, minute and second, so the seconds
        // column is hidden; the six labels line up with the same columns.
        TimePickerBuilder(context) { date, _, _ -> listener?.onDateTimeSelect(date) }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "")
            .setDate(Calendar.getInstance())
            .build()
            .show()
    }
}
