/*
 * Turns each returns-screen request into an ApiService call, wrapped as an Observable that does
 * the network work on the io scheduler and delivers results on the Android main thread. Request
 * bodies are built three ways: an empty JSON body, a JSON body from a hand-built string map, or a
 * map converted from a request object and serialized with JsonUtils.getJsonWithToken. The
 * presenter is expected to subscribe and handle results, since nothing here subscribes.
 */
package com.fenvinix.store.app.returns.jewelryReturnsGoods

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.jewelry.refund.TotalEntity
import com.fenvinix.base.network.OkHttpUtils
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsModel
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class JewelryReturnsGoodsModel(private val api: ApiService) : BaseReceivedGoodsModel(api), JewelryReturnsGoodsContract.Model {
    override fun getStockLocation(): Observable<BaseEntity<List<String>>> {

        // Sends no parameters, only the empty JSON body from JsonUtils.
        return api.getStockLocation(JsonUtils.getEmptyJsonBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The body holds a single key, orderNo, taken as given without checks.
     */
    override fun delRejectedOrder(orderNo: String): Observable<CommonBean> {
        val map = HashMap<String, String>()
        map["orderNo"] = orderNo
        return api.delRejectedOrder(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the map-based calls, the fields of request are copied into a map by
     * OkHttpUtils.objectToMap, so the JSON keys follow that object's fields.
     */
    override fun storeRejected(request: RefundRequest.Params?): Observable<BaseEntity<TotalEntity>> {
        val map = OkHttpUtils.objectToMap(request)
        return api.storeRejected(JsonUtils.getJsonWithToken(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Built the same way as storeRejected, from the fields of the HomeRequest object.
     */
    override fun getRejecedOrderList(request: RefundRequest.HomeRequest): Observable<BaseEntity<JewelryEntity>> {
        val map = OkHttpUtils.objectToMap(request)
        return api.getRejecedOrderList(JsonUtils.getJsonWithToken(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shares the getRejectedUser endpoint with confirmorList; only the sign value "creator" tells
     * the two lists apart.
     */
    override fun creatorList(shopName: String): Observable<BaseEntity<List<String>>> {
        val map = HashMap<String, String>()
        map["shopName"] = shopName
        map["sign"] = "creator"
        return api.getRejectedUser(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same request as creatorList with sign set to "confirmor", so a change to one request's keys
     * likely needs the same change here.
     */
    override fun confirmorList(shopName: String): Observable<BaseEntity<List<String>>> {
        val map = HashMap<String, String>()
        map["shopName"] = shopName
        map["sign"] = "confirmor"
        return api.getRejectedUser(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
