/*
 * Declares the contract for the fan follow-up records screen by extending the shared follow-up
 * base with fan-specific parts. The model offers two paged queries keyed by fan id and a follow-up
 * time string, plus the permission bean that the presenter checks before loading. The view can
 * also receive the fan's name and the old-records flag, or be told that the user lacks permission.
 */
package com.fenvinix.store.memberManagement.fans.followUpRecords

import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsContract
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsPresenter

interface FanFollowUpRecordsContract {
    interface Model : BaseFollowUpRecordsContract.Model {
        suspend fun requestFanFollowUpRecordList(
            fanId: String,
            followUpTime: String,
            pageNum: Int,
            pageSize: Int
        ): FanFollowUpRecordListBean
        suspend fun requestFollowUpRecordsInFanPeriod(
            fanId: String,
            followUpTime: String,
            pageNum: Int,
            pageSize: Int
        ): FanFollowUpRecordListBean
        val memberManagementPermissions: MemberManagementPermissionsDataBean.Bean?
    }

    interface View : BaseFollowUpRecordsContract.View<FanFollowUpRecordListBean.Bean> {
        fun updateAdapterProperties(fanName: String, showOldRecords: Boolean)
        fun showNoPermissions()
    }

    abstract class Presenter(view: View, model: Model) : BaseFollowUpRecordsPresenter<View, Model, FanFollowUpRecordListBean.Bean>(view, model) {
        /**
         * Called when a record changes so the list can be loaded again.
         */
        abstract fun onRecordUpdated()
    }
}
