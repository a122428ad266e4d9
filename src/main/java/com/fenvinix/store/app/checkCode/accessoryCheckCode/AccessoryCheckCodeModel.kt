/*
 * Builds the JSON request bodies for the two accessory stocktaking calls and passes them to the
 * phone API. Each call puts the order number, product code and the logged-in user's name (as
 * checkCreator) into a map and converts the map with JsonUtils. It returns an Observable of the
 * server's CheckList wrapper, subscribed on the IO scheduler and observed on the Android main
 * thread, so presenter callbacks can touch the view directly.
 */
package com.fenvinix.store.app.checkCode.accessoryCheckCode

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.Single
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.app.checkCode.BaseCheckCodeModel
import com.fenvinix.store.data.remote.Network
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccessoryCheckCodeModel : BaseCheckCodeModel(), AccessoryCheckCodeContract.Model {
    override fun queryAccessoryDetail(
        invoicesNo: String,
        proCode: String
    ): Observable<BaseEntity<Jewelry.CheckList>> {
        val map = hashMapOf<String, String>()
        map["invoicesNo"] = invoicesNo
        map["proCode"] = proCode
        // checkCreator is read from the shared Single instance each time a request is built, so it
        // reflects whoever is logged in at that moment.
        map["checkCreator"] = Single.get().jopLoginName
        return Network.phoneApi.queryAccessoryDetail(JsonUtils.getJsonRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun checkStatus(
        invoicesNo: String?,
        proCode: String?,
        checkNumber: String?,
        number: String?,
        checkWeight: String?,
        weight: String?,
        sequence: String?
    ): Observable<BaseEntity<Jewelry.CheckList>> {
        // Map values are nullable here: a null argument is stored under its key as-is, and nothing
        // is filtered out before the JSON conversion.
        val map = hashMapOf<String, String?>()
        map["invoicesNo"] = invoicesNo
        map["proCode"] = proCode
        map["checkCreator"] = Single.get().jopLoginName
        map["checkNumber"] = checkNumber
        map["number"] = number
        map["checkWeight"] = checkWeight
        map["weight"] = weight
        map["sequence"] = sequence
        return Network.phoneApi.checkStatus(JsonUtils.getJsonRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
