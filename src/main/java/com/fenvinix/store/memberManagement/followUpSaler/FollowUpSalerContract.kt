/*
 * Declares the view, presenter and model roles for one salesperson's follow-up record list,
 * reusing the shared follow-up record contract with FollowUpRecordListDataBean.Item as the row
 * type.
 */
package com.fenvinix.store.memberManagement.followUpSaler

import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsContract
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsPresenter
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean

interface FollowUpSalerContract {

    interface View : BaseFollowUpRecordsContract.View<FollowUpRecordListDataBean.Item> {
        fun updateTitle(title: String)
    }

    abstract class Presenter(view: View, model: Model) :
        BaseFollowUpRecordsPresenter<View, Model, FollowUpRecordListDataBean.Item>(view, model)

    interface Model : BaseFollowUpRecordsContract.Model {
        /**
         * Fetches one page of a salesperson's records, where pageNum and pageSize select the page
         * and time is passed along with the query.
         */
        suspend fun requestSalerFollowUpRecords(
            pageNum: Int,
            pageSize: Int,
            salerId: String,
            time: String
        ): FollowUpRecordListDataBean
    }
}
