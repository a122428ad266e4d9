/*
 * Fan list model for the my fans screen: it fetches the saler's fans through the fans API and
 * stubs the single-fan lookup.
 */
package com.fenvinix.store.memberManagement.fans.myFans

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListModel
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.fenvinix.store.memberManagement.fans.baseFanList.FansListRequestEntity
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class MyFansModel(private val api: FansApiService) : BaseFanListModel(api),
    MyFansContract.Model {

    override suspend fun requestFans(requestParams: FansListRequestEntity): FanListPageBean {
        // Scopes the query to ModelUtils.salerId; if data is null, nothing is set and the request
        // is sent as is.
        requestParams.data?.salerId = ModelUtils.salerId
        return api.requestGuideMyFans(requestParams.toJsonBody())
    }

    override fun requestGetFan(id: String): Observable<CommonBean> {
        // Makes no request; it only emits one new, empty CommonBean.
        return Observable.create {
            it.onNext(CommonBean())
        }
    }

}
