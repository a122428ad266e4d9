/*
 * Declares the view, model and presenter types for a fan's follow-up record details screen, built
 * on the shared follow-up contract. The model loads the follow-up type and progress options and
 * loads one record by id. It adds or modifies a record using the same entity type. The view shows
 * the title, fan, creation time and details, and can also show an edit button, hide the image
 * list, finish, and post an event after a record is modified.
 */
package com.fenvinix.store.memberManagement.fans.followUpDetails

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsContract
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsPresenter
import com.fenvinix.store.memberManagement.fans.details.FanFollowUpDetailsBean
import com.fenvinix.store.memberManagement.fans.followUpRecords.FanFollowUpRecordListBean

import io.reactivex.Observable

import java.util.Calendar

interface FanFollowUpDetailsContract {

    interface View : BaseFollowUpDetailsContract.View {
        fun updateTitle(title: String)

        fun updateFanInfo(fan: MessageDataBean.DataBean.ChatRecordsBean?)

        fun updateTvCreateTime(time: String)

        fun showEditButton()

        fun showDetails(details: FanFollowUpRecordListBean.Bean)

        fun finish()

        fun postModifyFollowUpRecordEvent()

        fun hideRvImage()
    }

    interface Model : BaseFollowUpDetailsContract.Model {
        fun getCurrentCalendar(): Calendar

        fun requestFollowUpTypeListAndProgressList(): Observable<CustomerDataScreenClueDataBean>

        fun requestAddRecord(details: FanModifiedFollowUpRecordEntity): Observable<CommonBean>

        fun requestDetails(id: String): Observable<FanFollowUpDetailsBean>

        fun requestModifyDetails(details: FanModifiedFollowUpRecordEntity): Observable<CommonBean>
    }

    abstract class Presenter(view: View, model: Model) :
        BaseFollowUpDetailsPresenter<View, Model>(view, model) {
        /**
         * Concrete presenters supply the edit action; the shared base presenter supplies the rest.
         */
        abstract fun onEdit()
    }
}
