/*
 * Builds JSON request bodies for the presales order screen and returns the API calls as
 * Observables. Each request body starts with the login token from JsonUtils.getToken(). The list
 * and statistics requests copy their filters from a PresalesRequestEntity, and employee lookup is
 * handed to ModelUtils. The delete and list calls subscribe on the IO scheduler and deliver on the
 * Android main thread, so subscribers can update views directly.
 */
package com.fenvinix.store.app.presales.orders

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.CabinetOrderListDataBean
import com.fenvinix.base.entity.desksale.JewelrySaleStatisticsDataBean
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsModel
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JewelryPresalesOrdersModel constructor(private val api: ApiService) :
        BaseReceivedGoodsModel(api),
        JewelryPresalesOrdersContract.Model {

    override fun deleteCabinetOrder(orderNo: String): Observable<CommonBean> {
        val map = HashMap<String, String>()
        map["token"] = JsonUtils.getToken()
        map["orderNo"] = orderNo
        return api.deleteCabinetOrder(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestPreSalesOrders(requestEntity: PresalesRequestEntity): Observable<CabinetOrderListDataBean> {
        // Values are typed Any? so entity fields can be copied as they are. Every key is always
        // sent, so filters left at their empty default, such as a blank vipCard, still reach the
        // server as empty strings.
        val params = HashMap<String, Any?>()
        params["shopName"] = requestEntity.shopName
        params["orderNo"] = requestEntity.orderNo
        params["startTime"] = requestEntity.startTime
        params["endTime"] = requestEntity.endTime
        params["customerName"] = requestEntity.customerName
        params["cabinetGroup"] = requestEntity.cabinetGroup
        params["vipCard"] = requestEntity.vipCard
        params["orderStatus"] = requestEntity.orderStatus
        params["salesMan"] = requestEntity.salesMan

        val page = PageDataBean()
        page.pageSize = requestEntity.pageSize
        page.pageNum = requestEntity.pageNum
        // The body nests two objects beside the token. "page" carries paging, for example pageNum
        // 2 and pageSize 20 for the second block of twenty rows. "params" carries the filters.
        val map = HashMap<String, Any>()
        map["token"] = JsonUtils.getToken()
        map["page"] = page
        map["params"] = params

        return api.listCabinetSales(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun listEmployee(shopName: String): Observable<StoreDataBean> {
        return ModelUtils.listEmployee(shopName)
    }

    override fun jewelrySaleStatistics(requestEntity: PresalesRequestEntity): Observable<JewelrySaleStatisticsDataBean> {
        // Unlike the list request, the same filters sit flat next to the token, and no page object
        // or paging values are sent.
        val map = HashMap<String, String>()
        map["token"] = JsonUtils.getToken()
        map["startTime"] = requestEntity.startTime
        map["endTime"] = requestEntity.endTime
        map["cabinetGroup"] = requestEntity.cabinetGroup
        map["shopName"] = requestEntity.shopName
        map["orderNo"] = requestEntity.orderNo
        map["customerName"] = requestEntity.customerName
        map["orderStatus"] = requestEntity.orderStatus
        map["vipCard"] = requestEntity.vipCard
        map["salesMan"] = requestEntity.salesMan

        return switchThread(api.jewelrySaleStatistics(toJsonBody(map)))
    }

}
