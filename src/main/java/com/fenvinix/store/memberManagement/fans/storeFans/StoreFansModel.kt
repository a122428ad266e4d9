/*
 * Loads the store fan list and claims a single fan through FansApiService. Both requests put the
 * current saler id from ModelUtils into their JSON bodies. The list request picks the manager or
 * the guide endpoint from getIsManager, which is inherited from BaseFanListModel.
 */
package com.fenvinix.store.memberManagement.fans.storeFans

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListModel
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.query.salesQuery.ModelUtils
import io.reactivex.Observable

class StoreFansModel(private val api: FansApiService) :
    BaseFanListModel(api), StoreFansContract.Model {

    override suspend fun requestFans(requestParams: FansListRequestEntity): FanListPageBean {
        // The saler id is set before serializing so that it ends up in the JSON body. If data is
        // null, the request goes out without a saler id.
        requestParams.data?.salerId = ModelUtils.getSalerId()
        val jsonBody = requestParams.toJsonBody()
        return if (getIsManager()) {
            api.requestManagerStoreFans(jsonBody)
        } else {
            api.requestGuideStoreFans(jsonBody)
        }
    }

    /**
     * Builds a flat JSON object holding only the fan number and the current clerk id, then hands
     * back the API observable passed through switchThread.
     */
    override fun requestGetFan(id: String): Observable<CommonBean> {
        val map = mutableMapOf<String, String>()
        map["wxFanNo"] = id
        map["clerkId"] = ModelUtils.getSalerId()
        return api.requestGetStoreFan(map.toJsonBody()).switchThread()
    }
}
