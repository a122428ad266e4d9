/*
 * Declares the consumed-records MVP contract, where the presenter gets its paging behaviour from
 * BasePagePresenter and the view shows record items plus a count and title.
 */
package com.fenvinix.store.memberManagement.consumedRecords

import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView

interface ConsumedRecordsContract {

    interface Model : IModel {
        suspend fun requestList(memberId: String, pageNum: Int, pageSize: Int): ConsumedRecordsDataBean
    }

    interface View : IPagerView<ConsumedRecordsDataBean.Item> {

        fun updateTvCount(count: Int)
        fun updateTitle(title: String)
    }

    abstract class Presenter(view: View, model: Model) : BasePagePresenter<View, Model, ConsumedRecordsDataBean.Item>(view, model)
}
