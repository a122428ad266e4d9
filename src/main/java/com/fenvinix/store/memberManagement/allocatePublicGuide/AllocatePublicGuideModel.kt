/*
 * Builds JSON request bodies from ordered maps and sends them through the member management API,
 * passing each returned Observable through switchThread. The count request sends only a clerk id.
 * The two allocation methods send the same three keys and differ only in the endpoint they post
 * to.
 */
package com.fenvinix.store.memberManagement.allocatePublicGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuideModel
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import io.reactivex.Observable

class AllocatePublicGuideModel(private val api: MemberManagementApiService)
    : BaseAllocateFansGuideModel(api), AllocatePublicGuideContract.Model {

    override fun requestManagerFansCount(): Observable<FansGuideListBean> {
        // LinkedHashMap keeps its keys in insertion order, so the body lists them as written.
        val params = LinkedHashMap<String, Any>()
        params["clerkId"] = salerId
        return api.requestManagerAndStoreFansCount(
                params.toJsonBody()
        ).switchThread()
    }

    /**
     * The chosen guideId goes in as clerkId, and ModelUtils.salerId goes in as storeManagerId. The
     * selected fan numbers are sent as one list under wxFanNos.
     */
    override fun requestAllocateGuideToStore(guideId: String, fanIdList: List<String>): Observable<CommonBean> {
        val params = LinkedHashMap<String, Any>()
        params["wxFanNos"] = fanIdList
        params["storeManagerId"] = ModelUtils.salerId
        params["clerkId"] = guideId
        return api.requestAllocatePublicFansToStore(
                params.toJsonBody()
        ).switchThread()
    }

    /**
     * Same body as requestAllocateGuideToStore, but posted to the plain public-fan allocation
     * endpoint instead.
     */
    override fun requestBatchAllocateGuide(guideId: String, selectedList: List<String>): Observable<CommonBean> {
        val params = LinkedHashMap<String, Any>()
        params["wxFanNos"] = selectedList
        params["storeManagerId"] = ModelUtils.salerId
        params["clerkId"] = guideId
        return api.requestAllocatePublicFans(
                params.toJsonBody()
        ).switchThread()
    }

}
