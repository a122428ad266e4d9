/*
 * Declares the contract for the chat statistics screen. The model supplies line data and dialog
 * data for an account over a date range. The presenter loads them, and the view renders the
 * combined statistics, the dialog data and the range label.
 */
package com.fenvinix.store.chatStat

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean
import com.fenvinix.store.data.model.cloudChat.DiaLineDataBean

import io.reactivex.Observable

import java.util.Date

interface ChatStatContract {
    interface Model : IModel {
        fun dialine(): Observable<DiaLineDataBean>
        /**
         * The presenter passes both dates as yyyy-MM-dd strings.
         */
        fun dialog(accountId: String, starTime: String, endTime: String): Observable<BChatDialogDataBean>
        val accountId: String
    }

    interface View : IView {
        fun showCommonStatistics(dataBean: CommonDataStatisticsZipBean)
        /**
         * Receives only the nested data of the response, which may be null.
         */
        fun showDialog(dataBean: BChatDialogDataBean.DataBean?)
        fun updateDate(date: String)
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        /**
         * The view calls this after a new range is picked.
         */
        abstract fun onDateChanged(startDate: Date, endDate: Date)
        abstract fun onRefresh()
        abstract fun dialog()
    }
}
