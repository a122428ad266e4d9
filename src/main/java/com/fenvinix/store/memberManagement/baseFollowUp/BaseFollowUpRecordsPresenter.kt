/*
 * Base presenter for follow-up record lists: on start it loads the list, then seeds the date label
 * and time picker from the model's current date. Picking a date stores it as the query time,
 * relabels the view and reloads from page one; a successful submit also reloads.
 */
package com.fenvinix.store.memberManagement.baseFollowUp

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseFollowUpRecordsPresenter<V : BaseFollowUpRecordsContract.View<T>, M : BaseFollowUpRecordsContract.Model, T>(view: V, model: M) :
    BaseFollowUpRecordsContract.Presenter<V, M, T>(view, model) {
    /**
     * Empty until a date is picked; it then holds that date in yyyy-MM-dd form for subclasses to
     * read.
     */
    var mQueryTime: String = ""
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
    private val slashFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE)

    override fun onStart() {
        requestList()
        initSiftTimeAndTimePicker()
    }

    open fun initSiftTimeAndTimePicker() {
        updateTvDate(model.currentDate)
        initTimePicker(false)
    }

    fun initTimePicker(unlimitedEnabled: Boolean) {
        val calendarStart = Calendar.getInstance()
        calendarStart.time = model.currentDate
        // The range starts on the first day of the month two months back; for example, a current
        // date in May gives March 1. The end and the initial selection are both the current date.
        calendarStart.add(Calendar.MONTH, -2)
        calendarStart[Calendar.DAY_OF_MONTH] = 1
        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = model.currentDate
        view!!.initTimePicker(calendarStart, calendarEnd, calendarEnd, unlimitedEnabled)
    }

    override fun onTimePicked(date: Date?, unlimited: Boolean) {
        // A null pick is ignored, so the query time, label and page stay as they were.
        if (date != null) {
            mQueryTime = formatter.format(date)
            updateTvDate(date)
            mPageNum = 1
            requestList()
        }
    }

    open fun updateTvDate(date: Date) {
        view!!.updateTvDate(slashFormatter.format(date))
    }

    override fun onSubmitSuccess() {
        //跟进提交成功后刷新列表
        requestList()
    }
}
