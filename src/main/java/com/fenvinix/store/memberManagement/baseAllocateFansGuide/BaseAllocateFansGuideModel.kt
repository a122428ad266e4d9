/*
 * Supplies the guide-list request for fan allocation, while the batch allocation call is left to
 * concrete subclasses.
 */
package com.fenvinix.store.memberManagement.baseAllocateFansGuide

import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuideModel

import io.reactivex.Observable

abstract class BaseAllocateFansGuideModel(
    private val api: MemberManagementApiService
) : BaseAllocateGuideModel(api), BaseAllocateFansGuideContract.Model {

    override fun requestGuideList(): Observable<FansGuideListBean> {
        // The request body is a JSON object with the single key clerkId, whose value is salerId
        // from the base model.
        val map = linkedMapOf<String, Any?>().apply {
            this["clerkId"] = salerId
        }
        return api.requestGuideFansQuantity(map.toJsonBody()).switchThread()
    }
}
