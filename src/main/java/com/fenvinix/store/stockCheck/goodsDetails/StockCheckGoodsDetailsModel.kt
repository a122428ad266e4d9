/*
 * Turns presenter arguments into JSON request bodies for three stock-check endpoints and returns
 * the service observables after switchThread. Each call builds a fresh map, so no state is kept
 * between requests.
 */
package com.fenvinix.store.stockCheck.goodsDetails

import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsDetailsDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsListDataBean
import com.fenvinix.store.data.model.stockCheck.StockJewelryDetailsFieldDataBean
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class StockCheckGoodsDetailsModel(private val phoneApi: ApiService) :
    StockCheckGoodsDetailsContract.Model {

    override fun requestGoodsList(orderNo: String, pageNum: Int, pageSize: Int): Observable<StockCheckGoodsListDataBean> {
        // The LinkedHashMap keeps insertion order, so the serialized body lists page before
        // params.
        val map =
            LinkedHashMap<String, Any>()
        // The paging holder comes from the refund request type and carries only pageNum and
        // pageSize here.
        val page = RefundRequest.Page()
        page.pageNum = pageNum
        page.pageSize = pageSize
        map["page"] = page
        // The order number is sent as a bare string under params, not wrapped in an object.
        map["params"] = orderNo
        return phoneApi.requestStockCheckGoodsList(map.toJsonBody()).switchThread()
    }


    /**
     * The field-definition endpoint takes no arguments, so an empty JSON body is posted.
     */
    override fun requestJewelryDetailsFields(): Observable<StockJewelryDetailsFieldDataBean> =
        phoneApi.requestJewelryDetailsFields(JsonUtils.getEmptyJsonBody()).switchThread()

    override fun requestJewelryDetails(
        barcode: String,
        orderNo: String
    ): Observable<StockCheckGoodsDetailsDataBean> {
        val map =
            LinkedHashMap<String, Any>()
        // The server-side key is spelled barCode, while the parameter is barcode.
        map["barCode"] = barcode
        map["orderNo"] = orderNo
        return phoneApi.requestJewelryDetails(map.toJsonBody()).switchThread()
    }

}
