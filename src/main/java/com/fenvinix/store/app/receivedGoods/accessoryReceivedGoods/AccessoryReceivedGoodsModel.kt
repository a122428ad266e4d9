/*
 * Sends the accessory order list query: the request object is turned into a map, given the
 * jmpAccountId from the Single instance, and posted as a JSON body.
 */
package com.fenvinix.store.app.receivedGoods.accessoryReceivedGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.Single
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.base.network.OkHttpUtils
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsModel
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccessoryReceivedGoodsModel(private val api: ApiService) : BaseReceivedGoodsModel(api),
    AccessoryReceivedGoodsContract.Model {
    override fun findList(request: Jewelry.Request): Observable<BaseEntity<Jewelry.ListEntity>> {
        val body = OkHttpUtils.objectToMap(request).apply {
            put("jmpAccountId", Single.get().jmpId)
        }
            .run { JsonUtils.getJsonRequestBody(this) }
        // Runs on the IO scheduler and delivers on the Android main thread, so the presenter's
        // callbacks can update the view directly.
        return api.findList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
