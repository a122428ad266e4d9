/*
 * Defines the MVP contract for paged lists of batch-sent message records. The View shows pages of
 * BatchSendMessageRecordListDataBean.Item along with a calendar and a total count. The Presenter
 * builds on BasePagePresenter for those items. The Model fetches one page, cancels a task, and
 * supplies the saler type and the current calendar.
 */
package com.fenvinix.store.memberManagement.baseMessageRecords

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean
import io.reactivex.Observable
import java.util.Calendar

interface BaseMessageRecordsContract {

    interface View : IPagerView<BatchSendMessageRecordListDataBean.Item> {

        /** 更新展示日历 */
        fun updateAdapterCalendar(currentCalendar: Calendar)

        /** 更新展示的记录总数 */
        fun updateRecordCount(total: Int)
    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BasePagePresenter<V, M, BatchSendMessageRecordListDataBean.Item>(view, model) {
    }

    interface Model : IModel {

        /**
         * Suspends until one page of records arrives; the paging presenter supplies pageNum and
         * pageSize.
         */
        suspend fun requestRecords(
            pageNum: Int,
            pageSize: Int,
            isManagerCheckingStore: Boolean,
            queryMessageType: String,
            querySalerId: String
        ): BatchSendMessageRecordListDataBean

        fun requestCancelTask(taskId: String): Observable<CommonBean>

        fun getSalerType(): String

        fun getCurrentCalendar(): Calendar
    }
}
