/*
 * Wraps DatePickerDialog for callers that want a listener object. Set the listener, then call
 * startTimePickerViewShow, which builds a new dialog on every call and passes the picked start and
 * end to whichever listener is set when the pick happens.
 */
package com.elmeren.jqz.widgets.dialog

import android.content.Context
import java.util.Date

/**
 * Picks a date range (start and end date) in the bottom date picker. Type 0 bounds the range by
 * the account's query-days setting, as the query screens do; any other type leaves it unbounded.
 */
class StartAndEndDatePicker @JvmOverloads constructor(
    private val context: Context?,
    private val type: Int = 0
) {
    fun interface OnStartAndEndDateSelectedListener {
        fun onDateSelect(startDate: Date, endDate: Date)
    }

    private var listener: OnStartAndEndDateSelectedListener? = null

    fun setOnStartAndEndDateSelectedListener(listener: OnStartAndEndDateSelectedListener) {
        this.listener = listener
    }

    fun startTimePickerViewShow() {
        // With a null context nothing is shown and the listener is never called.
        val context = context ?: return
        DatePickerDialog().apply {
            isSetBySearchDay = type == 0
            handleDatePicked { start, end -> listener?.onDateSelect(start, end) }
        }.show(context)
    }
}
