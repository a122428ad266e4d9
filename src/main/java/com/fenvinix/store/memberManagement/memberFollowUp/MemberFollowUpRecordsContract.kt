/*
 * Defines the member follow-up records screen on top of the base follow-up contract, with list
 * items of type FollowUpRecordListDataBean.Item. The view adds title, fan-record and add-record
 * hooks, the model adds one paged suspend query, and the presenter adds the two user actions.
 */
package com.fenvinix.store.memberManagement.memberFollowUp

import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsContract
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsPresenter
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean

interface MemberFollowUpRecordsContract {

    interface View : BaseFollowUpRecordsContract.View<FollowUpRecordListDataBean.Item> {
        /**
         * 初始化记录列表
         *
         * @param clerkName 店员姓名
         */
        fun initRvRecord(clerkName: String?)

        /**
         * 显示粉丝记录
         */
        fun showFanRecords(mMember: FollowUpSalerListDataBean.Bean?)
        fun updateTitle(title: String)
        fun addRecord(member: FollowUpSalerListDataBean.Bean)
    }

    interface Model : BaseFollowUpRecordsContract.Model {
        /**
         * Suspends until one page is loaded. MemberFollowUpRecordsPresenter passes its page number
         * and size, the member's customerId as clerkId, and mQueryTime as time.
         */
        suspend fun requestMemberFollowUpRecords(
            pageNum: Int,
            pageSize: Int,
            clerkId: String,
            time: String
        ): FollowUpRecordListDataBean
    }

    abstract class Presenter(view: View, model: Model) :
        BaseFollowUpRecordsPresenter<View, Model, FollowUpRecordListDataBean.Item>(
            view,
            model
        ) {
        abstract fun onShowFanRecords()
        abstract fun onAddRecord()
    }
}
