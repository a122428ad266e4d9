/*
 * Completes a follow-up record with member, clerk and role data and posts it as a JSON body, and
 * fetches option lists by type code. Both requests go through switchThread, and jopName and
 * isMangerFlag come from the inherited BaseFollowUpDetailsModel.
 */
package com.fenvinix.store.memberManagement.addFollowUpRecord

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.memberManage.QueryBasicDataInfo
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseFollowUpDetails.BaseFollowUpDetailsModel
import com.fenvinix.store.memberManagement.followUpDetails.bean.AddedFollowUpRecordEntity
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

open class AddFollowUpRecordModel(
    private val api: MemberManagementApiService,
) : BaseFollowUpDetailsModel(api), AddFollowUpRecordContract.Model{
    override fun requestAddRecord(
        memberId: String,
        record: AddedFollowUpRecordEntity,
    ): Observable<CommonBean> {
        // Mutates the record that was passed in, so the caller's object also carries these fields
        // afterwards.
        record.apply {
            this.jopName = this@AddFollowUpRecordModel.jopName
            this.memberId = memberId
            this.clerkId = ModelUtils.salerId
            this.manager = this@AddFollowUpRecordModel.isMangerFlag
        }
        return switchThread(api.requestAddFollowUpRecord(toJsonBody(record)))
    }

    override fun queryBasicInfo(bType: Int): Observable<QueryBasicDataInfo> {
        val paramsMap = HashMap<String, Any>()
        paramsMap["btype"] = bType
        paramsMap["pageNum"] = 1
        // Asks for one first page of up to 999 entries, so the whole option list arrives in a
        // single response.
        paramsMap["pageSize"] = 999
        return switchThread(api.queryBasicInfo(toJsonBody(paramsMap)))
    }

}
