/*
 * Builds the request body for the order-list query and fetches stores through a shared helper.
 * Each order request assembles a map of the session token, company key, paging object, optional
 * store names and login name. It then serialises the map to a JSON body and returns the API
 * observable after switchThread.
 */
package com.fenvinix.store.stockCheck.list

import com.fenvinix.base.Single
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.stockCheck.StockCheckDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class StockCheckOrdersModel(private val phoneApi: ApiService) : StockCheckOrdersContract.Model {
    override fun requestStores(): Observable<StoreDataBean> = ModelUtils.requestStores()

    override fun requestStockCheckingOrders(
        pageNum: Int,
        pageSize: Int,
        stores: List<String>?
    ): Observable<StockCheckDataBean> {
        val map = HashMap<String, Any?>()
        map["token"] = JsonUtils.getToken()
        map["companyKey"] = Single.get().companyKey
        map["page"] = RefundRequest.Page().apply {
            this.pageNum = pageNum
            this.pageSize = pageSize
        }
        // A null store list omits the list key entirely, while an empty list is still sent.
        if (stores != null) {
            map["list"] = stores
        }
        map["jopLoginName"] = Single.get().jopLoginName
        return phoneApi.requestStockCheckingOrders(map.toJsonBody()).switchThread()
    }

}
