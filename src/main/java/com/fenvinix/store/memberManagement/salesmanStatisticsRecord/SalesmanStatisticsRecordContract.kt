/*
 * Declares the roles for a paged salesman statistics list with a sort toggle: the presenter flips
 * the sort order, the view shows the sort state and the member total, and the model fetches one
 * page by page number, page size and sort code.
 */
package com.fenvinix.store.memberManagement.salesmanStatisticsRecord

import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean.SalesmanStatisticsRecordBean
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean.SalesmanStatisticsRecordDataBean

interface SalesmanStatisticsRecordContract {
    abstract class Presenter(view: View, model: Model) : BasePagePresenter<View, Model, SalesmanStatisticsRecordBean>(view, model) {
        abstract fun onClickSort()
    }

    interface View : IPagerView<SalesmanStatisticsRecordBean> {
        fun changeClickStatus(sortDescType: Boolean)
        fun setTotalCount(count: Int)
    }

    interface Model : IModel {
        suspend fun requestList(pageNum: Int, pageSize: Int, sort: Int): SalesmanStatisticsRecordDataBean
    }
}
