/*
 * Turns the accessory lookups into network calls. Each method turns its input into a JSON body,
 * calls the phone API, and wraps the returned observable with switchThread before giving it to the
 * presenter.
 */
package com.fenvinix.store.app.returns.accessoryAddGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsModel
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable

class AccessoryReturnsAddGoodsModel : BaseAddGoodsModel(), AccessoryReturnsAddGoodsContract.Model {
    override fun queryByProCode(barcode: String, shopName: String?, saleOrg: String?): Observable<BaseEntity<DetailEntity.RefundDetailsBean.ListBean>> {
        // A null shopName or saleOrg is still put into the map under its key.
        val map = HashMap<String, String?>()
        map["proCode"] = barcode
        map["shopName"] = shopName
        map["saleOrg"] = saleOrg
        return switchThread(Network.phoneApi.queryByProCode(toJsonBody(map)))
    }

    override fun amountCount(request: DetailEntity.DetailVoRequest): Observable<BaseEntity<DetailEntity.RefundDetailsBean.ListBean>> {
        return switchThread(Network.phoneApi.amountCount(toJsonBody(request)))
    }
}
