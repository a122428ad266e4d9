/*
 * Fetches public-pool fans and claims one for the current clerk through FansApiService.
 * requestFans picks the manager or guide endpoint from getIsManager and sends the request entity
 * as a JSON body. requestGetFan posts the fan number with the clerk id and returns the result as
 * an Observable passed through switchThread.
 */
package com.fenvinix.store.memberManagement.fans.publicFans

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListModel
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class PublicFansModel(private val api: FansApiService)
                      : BaseFanListModel(api),
                        PublicFansContract.Model {

    /**
     * The role check runs on every call, so each page is fetched from the endpoint that matches
     * the current manager flag.
     */
    override suspend fun requestFans(requestParams: FansListRequestEntity): FanListPageBean =
            if (getIsManager()) {
                api.requestManagerPublicFans(requestParams.toJsonBody())
            }
            else {
                api.requestGuidePublicFans(requestParams.toJsonBody())
            }



    /**
     * 领取公海粉丝
     */
    override fun requestGetFan(id: String): Observable<CommonBean> =
            api.requestGetPublicFan(mutableMapOf<String, Any>().apply {
                // The claim is keyed by the fan's number under wxFanNo, not by any collect record.
                put("wxFanNo", id)
                put("clerkId", ModelUtils.getSalerId())
            }.toJsonBody())
                    .switchThread()
}
