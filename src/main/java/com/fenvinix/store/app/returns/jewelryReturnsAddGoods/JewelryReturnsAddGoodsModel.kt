/*
 * Looks up a jewelry item by code over the network by serializing the JewelryByCode query into a
 * JSON request body and sending it through the phone API.
 */
package com.fenvinix.store.app.returns.jewelryReturnsAddGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.JewelryByCode
import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.app.returns.baseReturnsAddGoods.BaseReturnsAddGoodsModel
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JewelryReturnsAddGoodsModel : BaseReturnsAddGoodsModel(), JewelryReturnsAddGoodsContract.Model {
    override fun queryByProCode(entity: JewelryByCode): Observable<BaseEntity<JewelryItemEntity>> {
        val requestBody = JsonUtils.getJsonRequestBody(entity)
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers can update the view directly.
        return Network.phoneApi.getJewelDetailByCode(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
