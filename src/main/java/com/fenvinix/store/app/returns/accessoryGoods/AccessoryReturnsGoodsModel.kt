/*
 * Builds the HTTP calls behind the accessory return-order screen. Each method turns its arguments
 * into a JSON request body and calls the matching ApiService endpoint. It runs the work on the IO
 * scheduler and delivers results on the Android main thread, so presenters can update views
 * straight from their callbacks. The two refund calls go through getJsonWithToken, the
 * stock-location call sends the shared emptyJsonBody, and the rest use getJsonRequestBody.
 */
package com.fenvinix.store.app.returns.accessoryGoods

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.Single
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.jewelry.refund.TotalEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.base.network.OkHttpUtils
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsModel
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccessoryReturnsGoodsModel(private val api: ApiService) : BaseReceivedGoodsModel(api), AccessoryReturnsGoodsContract.Model {

    override fun getRejecedOrderList(request: RefundRequest.HomeRequest): Observable<BaseEntity<JewelryEntity>> {
        val map = OkHttpUtils.objectToMap(request)
        return api.getRejecedOrderList(JsonUtils.getJsonWithToken(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun storeRejected(request: RefundRequest.Params?): Observable<BaseEntity<TotalEntity>> {
        val map = OkHttpUtils.objectToMap(request)
        return api.storeRejected(JsonUtils.getJsonWithToken(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun findList(request: Jewelry.Request?): Observable<BaseEntity<Jewelry.ListEntity>> {
        val body = OkHttpUtils.objectToMap(request)
        // The account id is added after the request is flattened to a map. It is therefore sent on
        // every list query whatever the request holds, and it overwrites any jmpAccountId key
        // already in the map.
        body["jmpAccountId"] = Single.get().jmpId
        return api.refundFindList(JsonUtils.getJsonRequestBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun delRejectedOrder(orderNo: String): Observable<CommonBean> {
        // The order number is sent under invoicesNo, the same field name the list request uses to
        // filter by order.
        val params = JsonUtils.getJsonRequestBody(hashMapOf(
            "invoicesNo" to orderNo
        ))
        return api.delOrder(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getStockLocation(): Observable<BaseEntity<List<String>>> {
        return api.getStockLocation(JsonUtils.emptyJsonBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun creatorList(shopName: String): Observable<BaseEntity<List<String>>> {
        val map = hashMapOf<String, String>()
        map["shopName"] = shopName
        // creatorList and confirmorList call the same creatorQueryRefund endpoint. Only this sign
        // value differs between them.
        map["sign"] = "creator"
        return api.creatorQueryRefund(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun confirmorList(shopName: String): Observable<BaseEntity<List<String>>> {
        val map = hashMapOf<String, String>()
        map["shopName"] = shopName
        map["sign"] = "confirmor"
        return api.creatorQueryRefund(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
