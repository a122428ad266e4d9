/*
 * Sends the check-code verification request for an order. verficate puts orderNo, which may be
 * null, the scanned code and the logged-in name from Single.get() into a map, turns it into a JSON
 * body, runs the call on the io scheduler and delivers results on the Android main thread.
 */
package com.fenvinix.store.app.checkCode.jewelryCheckCode

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.Single
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.app.checkCode.BaseCheckCodeModel
import com.fenvinix.store.data.remote.Network
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JewelryCheckCodeModel : BaseCheckCodeModel() , JewelryCheckCodeContract.Model {

    override fun verficate(orderNo: String?, code: String): Observable<BaseEntity<JewelryItemEntity>> {
        val hashMap: HashMap<Any?, Any?> = hashMapOf()
        hashMap["orderNo"] = orderNo
        hashMap["code"] = code
        /** 核码时，登录的用户*/
        hashMap["jopName"] = Single.get().jopLoginName
        return Network.phoneApi
            .verficate(JsonUtils.getJsonRequestBody(hashMap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
