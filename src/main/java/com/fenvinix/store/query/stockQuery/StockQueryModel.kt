/*
 * Implements the model by delegating store and category requests to ModelUtils and by posting
 * stock queries through ApiService, with the entity converted to a JSON body. Both stock calls
 * subscribe on the IO scheduler and deliver on the Android main thread, so the presenter can
 * update the view straight from its callbacks.
 */
package com.fenvinix.store.query.stockQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.data.model.stockQuery.StockQueryImageDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StockQueryModel(private val api: ApiService) : StockQueryContract.Model
{

    override fun getWxShopList(): Observable<StoreDataBean>?
    {
        return ModelUtils.requestStores(api)
    }

    override fun requestCategoryByType(type: String): Observable<CommonCategoryDataBean>
    {
        return ModelUtils.requestCategoryByType(type)
    }

    override fun requestCategoryByType(type: String, jewelryBroad: String?): Observable<CommonCategoryDataBean>
    {
        return ModelUtils.requestCategoryByType(type, jewelryBroad)
    }

    override fun onlineQueryStock(entity: SaleStockQueryRequestEntity): Observable<StockQueryDataBean>
    {
        return api.onlineQueryStock(JsonUtils.getJsonRequestBody(entity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onlineQueryStockImage(entity: SaleStockQueryRequestEntity): Observable<StockQueryImageDataBean>
    {
        // For a paged request, pageNum and pageSize are copied into a PageDataBean that is set as
        // page on the entity itself before serialization, so the JSON body carries it; the plain
        // stock query does no such copy.
        if (entity is SaleStockQueryPageRequestEntity)
        {
            val bean = PageDataBean()
            bean.pageNum = entity.pageNum
            bean.pageSize = entity.pageSize
            entity.page = bean
        }
        return api.onlineQueryStockImage(JsonUtils.getJsonRequestBody(entity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
