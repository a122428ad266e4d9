/*
 * Defines the contract for paged follow-up record lists: the model supplies the saler id and
 * current date, the view shows a date label, a count and a time picker, and presenters react to
 * date picks and successful submissions.
 */
package com.fenvinix.store.memberManagement.baseFollowUp

import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView

import java.util.Calendar
import java.util.Date

interface BaseFollowUpRecordsContract {
    interface Model : IModel {
        val salerId: String?
        val currentDate: Date
    }

    interface View<T> : IPagerView<T> {
        fun updateTvDate(date: String)
        fun updateCount(count: Int)
        /**
         * Receives the selectable range and the initial selection; unlimitedEnabled is passed
         * straight through from the presenter.
         */
        fun initTimePicker(
            startCalendar: Calendar,
            endCalendar: Calendar,
            selectedCalendar: Calendar,
            unlimitedEnabled: Boolean
        )
    }

    abstract class Presenter<V : View<K>, M : Model, K>(view: V, model: M) :
        BasePagePresenter<V, M, K>(view, model) {
        abstract fun onSubmitSuccess()
        abstract fun onTimePicked(date: Date?, unlimited: Boolean)
    }
}
