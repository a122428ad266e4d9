/*
 * Declares the MVP contract for editing one key authorization record. The presenter takes user
 * input and picker results. The model sends the edited record to the server. The view shows the
 * record, the chosen times and the save result.
 */
package com.fenvinix.store.system.keyAuth.edit

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import io.reactivex.Observable
import java.util.Date

interface EditKeyAuthContract {
    interface View : IView {
        fun fillData(it: KeyAuthorizeDataBean.DataBean.DataListBean)
        fun onSaveSuccess()
        /** 更新开始时间 */
        fun updateStartTime(result: String)
        /** 更新结束时间 */
        fun updateEndTime(result: String)
        /** 展示时间选择器 */
        fun showStartTimePicker(hourAndMinute: Pair<Int, Int>?)

        /**
         * The argument is the stored end time as hour and minute, or null when the record has no
         * valid HH:mm value.
         */
        fun showEndTimePicker(hourAndMinute: Pair<Int, Int>?)
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onSave(remark: String, startTime: String, endTime: String, enabled: Boolean)
        abstract fun onStartTimeClicked()
        abstract fun onEndTimeClicked()
        /**
         * isStart defaults to true, so a call that leaves it out updates the start time.
         */
        abstract fun onTimeSelected(date: Date?, isStart:Boolean = true)
    }

    interface Model : IModel {
        fun updateAuth(item: KeyAuthorizeDataBean.DataBean.DataListBean): Observable<CommonBean>
    }
}
