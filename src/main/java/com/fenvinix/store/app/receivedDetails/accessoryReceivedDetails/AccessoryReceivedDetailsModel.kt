/*
 * Builds JSON request bodies from string maps and sends them through Network.phoneApi, returning
 * each response as an Observable. updateStatus, orderDetailPage and checkCreatorList subscribe on
 * the IO scheduler and deliver on the Android main thread, while showFiled sends an empty JSON
 * body through switchThread. The class keeps no state between calls, so callers may invoke the
 * methods in any order.
 */
package com.fenvinix.store.app.receivedDetails.accessoryReceivedDetails

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.Single
import com.fenvinix.base.entity.sale.SaleKeysEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.app.receivedDetails.BaseReceivedDetailsModel
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccessoryReceivedDetailsModel : BaseReceivedDetailsModel(),
    AccessoryReceivedDetailsContract.Model {
    /**
     * 更新状态
     */
    override fun updateStatus(invoicesNo: String): Observable<BaseEntity<String>> {
        val parameter = HashMap<String, String>()
        parameter["invoicesNo"] = invoicesNo//单据号
        // The confirmor is read from the login session singleton when the call is made, not passed
        // in by the caller.
        parameter["confirmor"] = Single.get().jopLoginName
        return Network.phoneApi.updateStatus(parameter.toJsonBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun showFiled(): Observable<BaseEntity<List<SaleKeysEntity.ShowFiledEntity>>> {
        return Network.phoneApi.queryShowFiled(JsonUtils.getEmptyJsonBody()).switchThread()

    }

    override fun orderDetailPage(invoicesNo: String): Observable<BaseEntity<Jewelry.DetailData>> {
        val json = HashMap<String, String>()
        json["invoicesNo"] = invoicesNo//单据号
        // Asks for page 1 with a page size of 1000 rather than paging through the results.
        json["pageNum"] = "1"
        json["pageSize"] = "1000"
        return Network.phoneApi.orderDetailPage(JsonUtils.getJsonRequestBody(json))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 核对人列表
     */
    override fun checkCreatorList(
        invoicesNo: String,
        shopName: String
    ): Observable<BaseEntity<List<String>>> {
        val entity = HashMap<String, String>()
        entity["invoicesNo"] = invoicesNo
        entity["shopName"] = shopName
        // This fixed sign value is sent with every checker-list query, alongside the invoice and
        // shop.
        entity["sign"] = "checkCreator"
        return Network.phoneApi.creatorQuery(JsonUtils.getJsonRequestBody(entity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
