/*
 * Implements the check-code model. It posts the order number as the orderNo field of a JSON
 * request body to the phone API, runs the request on the IO scheduler and delivers results on the
 * Android main thread, so subscribers can update views directly.
 */
package com.fenvinix.store.app.checkCode

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.jewelry.store.JewelryDetailEntity
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

open class BaseCheckCodeModel : BaseCheckCodeContract.Model{

    override fun orderDetailStatistic(invoicesNo: String): Observable<BaseEntity<JewelryDetailEntity>> {
        val map: MutableMap<String, String> = HashMap()
        map["orderNo"] =invoicesNo
        return Network.getPhoneApi()
                .orderDetailStatistic(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
