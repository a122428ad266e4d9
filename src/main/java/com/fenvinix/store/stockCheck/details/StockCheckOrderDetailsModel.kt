/*
 * Fetches one stock check order's details by posting a JSON body with the session token, company
 * key and order number to the API service.
 */
package com.fenvinix.store.stockCheck.details

import com.fenvinix.base.Single
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.stockCheck.StockCheckDetailsDataBean
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class StockCheckOrderDetailsModel(private val phoneApi: ApiService) :
    StockCheckOrderDetailsContract.Model {
    override fun requestDetails(orderNo: String): Observable<StockCheckDetailsDataBean> {
        return mutableMapOf<String, Any>()
            .apply {
                this["token"] = JsonUtils.getToken()
                this["companyKey"] = Single.get().companyKey
                this["orderNo"] = orderNo
            }
            .run {
                // The map is serialized with toJsonBody, and the returned Observable is subscribed
                // to by the presenter's mySubscribe call.
                phoneApi.requestStockCheckOrderDetails(this.toJsonBody())
            }
            .switchThread()
    }
}
