/*
 * Implements the order-creation model by passing each of its three requests straight to
 * ModelUtils; the class is open, so subclasses can override any request.
 */
package com.fenvinix.store.app.baseCreateOrder

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

open class BaseCreateOrderModel : BaseCreateOrderContract.Model{
    override fun listCabinetGroup(shopName: String): Observable<BaseEntity<List<String>>> =
        ModelUtils.listCabinetGroup(shopName)

    override fun store(): Observable<StringListDataBean> =
        ModelUtils.requestAccessoryStores()

    override fun getStockLocation(): Observable<BaseEntity<List<String>>> =
            ModelUtils.stockLocation
}
