/*
 * Loads chat statistics for the view. onStart reads the account id and a default range, then
 * fetches line data and dialog data together. A date change re-fetches only dialog data for the
 * new range, while refresh fetches both again. Every request reads the account id and range from
 * the fields below.
 */
package com.fenvinix.store.chatStat

import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatStatPresenter(view: ChatStatContract.View, model: ChatStatContract.Model) :
    ChatStatContract.Presenter(view, model) {

    /**
     * The range fields are set by onStart and onDateChanged and read by every request.
     */
    private var accountId = ""
    private var starTime: String = ""
    private var endTime: String = ""

    override fun onStart() {

        accountId = model.accountId
        // The default range comes from DateUtils in the same yyyy-MM-dd format that onDateChanged
        // produces.
        starTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")

        requestStatData()
    }

    override fun onDateChanged(startDate: Date, endDate: Date) {
        // A single formatter builds the "start ~ end" label and both range fields, so they always
        // agree.
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply {
            view?.updateDate("${this.format(startDate)} ~ ${this.format(endDate)}")
            starTime = this.format(startDate)
            endTime = this.format(endDate)
            // Runs after the fields are updated, so the request uses the new range.
            dialog()
        }

    }
    override fun onRefresh() {
        requestStatData()
    }

    private fun requestStatData() {
        // zip waits for both sources and emits one combined bean per pair. If either source
        // errors, the combined stream errors and showCommonStatistics is not called.
        var observable = Observable.zip(
            model.dialine(),
            model.dialog(accountId, starTime, endTime),
            BiFunction { diaLineDataBean: DiaLineDataBean, bChatDialogDataBean: BChatDialogDataBean ->
                CommonDataStatisticsZipBean(diaLineDataBean, bChatDialogDataBean)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        mySubscribe(observable) { dataBean ->
            view!!.showCommonStatistics(dataBean)
        }
    }

    override fun dialog() {
        mySubscribe(model.dialog(accountId, starTime, endTime)) { dataBean ->
            view!!.showDialog(dataBean.data)
        }
    }


}
