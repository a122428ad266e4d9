/*
 * Implements the four detail-Model requests against Network.phoneApi. Each is subscribed on the IO
 * scheduler and observed on the Android main thread, so presenters can update views from the
 * result. Unlike the presales model, no token is added to these bodies; they carry only the order
 * number, the confirmer or nothing.
 */
package com.fenvinix.store.app.receivedDetails

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.Single
import com.fenvinix.base.entity.jewelry.store.JewelryMainEntity
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseReceivedDetailsModel : BaseReceivedDetailsContract.Model {
    override fun getPurchaseColumn(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>> {
         // The request needs no parameters, so an empty JSON body is sent.
         return Network.phoneApi.getPurchaseColumn(JsonUtils.getEmptyJsonBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun purchaseOrderDetail(invoicesNo: String): Observable<BaseEntity<JewelryMainEntity>> {
        val map = HashMap<String, String>()
        map["orderNo"] = invoicesNo
        return Network.phoneApi.purchaseOrderDetailNoPage(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun purchaseVer(invoicesNo: String): Observable<CommonBean> {
        val map = HashMap<String, String>()
        map["orderNo"] = invoicesNo
        // The confirmer is the login name read from Single.get() at call time, so the user logged
        // in at that moment is recorded against the confirmation.
        map["confirmor"] = Single.get().jopLoginName
        return Network.phoneApi.purchaseVer(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun checkCreatorList(orderNo: String): Observable<BaseEntity<List<String>>> {
        val map = HashMap<String, String>()
        map["orderNo"] = orderNo
        // Posts the order number to the getChecker endpoint, whose result wraps a list of strings.
        return Network.phoneApi.getChecker(JsonUtils.getJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
