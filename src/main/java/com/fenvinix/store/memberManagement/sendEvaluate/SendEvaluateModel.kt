/*
 * Puts the openid, the seller id and the member id list into a map and posts it as a JSON body
 * through ApiService.sendEvaluate.
 */
package com.fenvinix.store.memberManagement.sendEvaluate

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.ApiService
import io.reactivex.Observable

class SendEvaluateModel(private val phoneApi: ApiService) :
    SendEvaluateContract.Model {

    override fun sendEvaluate(
        openid: String,
        salerId: String,
        memberIdList: MutableList<String>
    ): Observable<CommonBean> {

        val map = mutableMapOf<String, Any>()
        map["openid"] = openid
        map["salerId"] = salerId
        map["memberIdList"] = memberIdList

        // switchThread is applied here, so the presenter subscribes to the returned Observable as
        // it is.
        return phoneApi.sendEvaluate(map.toJsonBody()).switchThread()
    }

}
