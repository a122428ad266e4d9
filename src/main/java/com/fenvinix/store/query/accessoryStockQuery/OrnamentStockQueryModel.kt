/*
 * Implements the stock query model over ApiService. The store list and category lists come from
 * ModelUtils helpers. The setting request and both stock requests send a JSON request body to the
 * API, subscribe on the IO scheduler and deliver results on the Android main thread.
 */
package com.fenvinix.store.query.accessoryStockQuery

import com.fenvinix.base.Single
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrnamentStockQueryModel(private val api: ApiService) :
    OrnamentStockQueryContract.Model {

    override fun accessoryOrderStore(): Observable<StringListDataBean> {
        return ModelUtils.requestAccessoryStores(api)
    }

    override fun accessoryOrderQuerySetting(): Observable<OrnamentSettingDataBean> {
        // The setting request body carries only the stored token and the login name from Single,
        // not any query filters.
        val map = hashMapOf<String, String>()
        map["token"] = JsonUtils.getToken()
        map["jopLoginName"] = Single.get().getJopLoginName()
        return api.accessoryOrderQuerySetting(
            JsonUtils.getJsonRequestBody(map)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun commonCategory(type: String): Observable<CommonCategoryDataBean> {
        return ModelUtils.requestCategoryByType(type)
    }

    override fun accessoryStatisticsStock(entity: AccessoryStockQueryEntity): Observable<StockQueryDataBean> {
        // The whole AccessoryStockQueryEntity is serialized, so the constructor that built it
        // decides whether paging and sort values are sent as set or left null.
        return api.accessoryStatisticsStock(JsonUtils.getJsonRequestBody(entity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**图片*/
    override fun accessoryStatisticsStockImage(entity: AccessoryStockQueryEntity): Observable<OrnamentImageDataBean> {
        // Uses the same body as the list query, so a given entity can drive both the list and the
        // image views.
        return api.accessoryStatisticsStockImage(JsonUtils.getJsonRequestBody(entity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
