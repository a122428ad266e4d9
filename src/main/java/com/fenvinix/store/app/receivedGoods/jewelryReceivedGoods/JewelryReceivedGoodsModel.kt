/*
 * Sends jewelry received-goods requests by turning each request bean into a map with
 * OkHttpUtils.objectToMap, passing it through JsonUtils.getJsonWithToken and handing the result to
 * the matching ApiService call, then applying switchThread to the returned Observable. It also
 * supplies the date string the presenter uses as the start of the default purchase date range.
 */
package com.fenvinix.store.app.receivedGoods.jewelryReceivedGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.jewelry.store.JewelryTotalEntity
import com.fenvinix.base.network.OkHttpUtils
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsModel
import com.fenvinix.store.data.model.JewelryRequestEntity
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class JewelryReceivedGoodsModel(private val api: ApiService) : BaseReceivedGoodsModel(api),
    JewelryReceivedOrdersContract.Model {
    override fun getPurchaseOrderList(request: JewelryRequestEntity.DataBean): Observable<BaseEntity<JewelryEntity>> {
        val data = OkHttpUtils.objectToMap(request)
        return api.getPurchaseOrderList(JsonUtils.getJsonWithToken(data)).switchThread()
    }

    override fun storeRecive(request: JewelryRequestEntity.ParamsBean): Observable<BaseEntity<JewelryTotalEntity>> {
        val data = OkHttpUtils.objectToMap(request)
        return api.storeRecive(JsonUtils.getJsonWithToken(data)).switchThread()
    }

    /**
     * Returned in yyyy-MM-dd form, the same shape as the fixed upper bound the presenter pairs it
     * with.
     */
    override fun getTodayDate(): String {
        return DateUtils.getGMT1Date("yyyy-MM-dd")
    }
}
