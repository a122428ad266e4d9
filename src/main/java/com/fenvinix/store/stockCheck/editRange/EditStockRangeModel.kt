/*
 * Supplies the store list through the shared ModelUtils request and creates a new stock check
 * order from a store name and a flattened category range list.
 */
package com.fenvinix.store.stockCheck.editRange

import com.fenvinix.base.Single
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.stockCheck.StockCheckOrderNoDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class EditStockRangeModel(private val phoneApi: ApiService) : EditStockRangeContract.Model {
    override fun requestStores(): Observable<StoreDataBean> {
        return ModelUtils.requestStores(phoneApi)
    }

    override fun requestCreateOrder(
        store: String,
        range: List<CategoryRangeEntity>?
    ): Observable<StockCheckOrderNoDataBean> {
        // The map allows null values because range is null when no range was chosen, so areas is
        // stored as null in that case.
        return mutableMapOf<String, Any?>()
            .apply {
                this["documentMaker"] = Single.get().jopLoginName
                this["shopName"] = store
                this["remarks"] = NOT_PRE_STOCK_CHECKING_TYPE // N：非预约盘点
                // areas holds CategoryRangeEntity name/value pairs, grouped by title in the fixed
                // order that getRangeList applies.
                this["areas"] = range
            }.run {
                this.toJsonBody().let {
                    phoneApi.requestCreateStockOrder(it)
                }
            }
            .switchThread()
    }

}
