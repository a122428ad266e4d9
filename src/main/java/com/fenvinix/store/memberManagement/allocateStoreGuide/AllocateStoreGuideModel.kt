/*
 * Builds JSON request bodies from maps and sends them through the member management API service,
 * returning each call wrapped by switchThread. The fan count request sends salerId as clerkId.
 * Batch allocation sends the store manager id from ModelUtils together with the chosen guide and
 * the fan numbers.
 */
package com.fenvinix.store.memberManagement.allocateStoreGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuideModel
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class AllocateStoreGuideModel(private val api: MemberManagementApiService) : BaseAllocateFansGuideModel(api),
    AllocateStoreGuideContract.Model {
    override fun requestManagerFansCount(): Observable<FansGuideBean> {
        val map = mutableMapOf<String,Any>()
        map["clerkId"] = salerId
        return api
            .requestManagerFansCount(map.toJsonBody())
            .switchThread()
    }

    override fun requestBatchAllocateGuide(guideId: String, selectedList: List<String>): Observable<CommonBean> {
        val map = mutableMapOf<String,Any>()
        // All selected fan numbers go out in one request, so an empty list is still sent as one
        // call.
        map["wxFanNos"] = selectedList
        map["storeManagerId"] = ModelUtils.getSalerId()
        // The guide receiving the fans is sent under clerkId, the same key the fan count request
        // uses for the current user.
        map["clerkId"] = guideId
        return api
            .requestAllocateStoreFans(map.toJsonBody())
            .switchThread()
    }
}
