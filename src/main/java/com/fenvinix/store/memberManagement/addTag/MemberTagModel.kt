/*
 * Implements the member tag model as thin wrappers over MemberManagementApiService. Request
 * objects are serialized with toJsonBody, the member label lookup passes the customer id straight
 * through, and every returned Observable goes through switchThread.
 */
package com.fenvinix.store.memberManagement.addTag

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.addTag.bean.CommonLabelDataBean
import com.fenvinix.store.memberManagement.addTag.bean.MemberLabelUpdateRequest
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

import io.reactivex.Observable

class MemberTagModel (private val api: MemberManagementApiService): MemberTagContract.Model {

    override fun getCommonLabel(): Observable<CommonLabelDataBean> = api.commonLabel().switchThread()

    override fun insertCustLabel(request: MemberLabelUpdateRequest): Observable<CommonBean> = api.insertCustLabel(request.toJsonBody()).switchThread()

    override fun batchCustLabel(request: MemberLabelUpdateRequest): Observable<CommonBean> = api.batchCustLabel(request.toJsonBody()).switchThread()

    /**
     * Member labels come from requestTagsByMemberId, so the customerId given here is used as the
     * member id.
     */
    override fun getMemberLabel(customerId: String): Observable<MemberTagListDataBean> = api.requestTagsByMemberId(customerId).switchThread()
}
