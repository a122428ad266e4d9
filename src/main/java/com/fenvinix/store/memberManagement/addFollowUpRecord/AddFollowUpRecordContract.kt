/*
 * Extends the base follow-up-details contract for creating a new follow-up record. The model adds
 * a call that posts a record for a member and a lookup of option lists by numeric type code. The
 * view adds hooks to show the member, react to a successful add and show the add button, on top of
 * the editing hooks it inherits.
 */
package com.fenvinix.store.memberManagement.addFollowUpRecord

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.data.model.memberManage.QueryBasicDataInfo
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsContract
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsPresenter
import com.fenvinix.store.memberManagement.followUpDetails.bean.AddedFollowUpRecordEntity
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean

import io.reactivex.Observable

interface AddFollowUpRecordContract {
    interface Model : BaseFollowUpDetailsContract.Model {
        fun requestAddRecord(
            memberId: String,
            record: AddedFollowUpRecordEntity,
        ): Observable<CommonBean>

        fun queryBasicInfo(bType: Int): Observable<QueryBasicDataInfo>
    }

    interface View : BaseFollowUpDetailsContract.View {
        fun updateMemberInfo(member: FollowUpSalerListDataBean.Bean?)
        fun onAddRecordSuccess()
        fun showAddButton()
    }

    abstract class Presenter(view: View, model: Model) : BaseFollowUpDetailsPresenter<View, Model>(view, model)
}
