/*
 * Defines the follow-up record detail screen on top of the base follow-up contract. The model adds
 * calls to create a record and to save an edited record. The view adds setters for each displayed
 * field, plus hooks to hide the image area, reveal editing and react to a successful save. The
 * presenter adds an edit entry point.
 */
package com.fenvinix.store.memberManagement.followUpDetails

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsContract
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsPresenter
import com.fenvinix.store.memberManagement.followUpDetails.bean.AddedFollowUpRecordEntity
import com.fenvinix.store.memberManagement.fans.followUpDetails.FanModifiedFollowUpRecordEntity as ModifiedFollowUpRecordEntity
import io.reactivex.Observable

interface FollowUpDetailsContract {
    interface Model : BaseFollowUpDetailsContract.Model {
        /**
         * The memberId is passed separately from the record; the implementation copies it into the
         * record before sending.
         */
        fun requestAddRecord(
            memberId: String,
            record: AddedFollowUpRecordEntity
        ): Observable<CommonBean>

        /**
         * The edited record carries its own identity, because no member id is passed alongside it.
         */
        fun requestModifyDetails(details: ModifiedFollowUpRecordEntity): Observable<CommonBean>
    }

    interface View : BaseFollowUpDetailsContract.View {
        fun updateCommitTime(createTime: String?)
        fun updateFollower(clerkName: String?)
        fun updateType(type: String?)
        fun updateProgress(progress: String?)
        fun updateAbstract(abstractText: String?)
        /**
         * This is the only setter here that takes a non-null value; the other field setters accept
         * null.
         */
        fun updateSubtitle(subtitle: String)
        fun hideImageLayout()
        fun showEditButton()
        fun onModifiedSuccess()
    }

    abstract class Presenter(view: View, model: Model) :
        BaseFollowUpDetailsPresenter<View, Model>(view, model) {
        /**
         * Called when the user starts editing a record.
         */
        abstract fun onEdit()
    }
}
