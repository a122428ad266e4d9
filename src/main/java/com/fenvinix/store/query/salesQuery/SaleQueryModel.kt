/*
 * Implements SaleQueryContract.Model over one injected ApiService. Category and store lookups go
 * through ModelUtils with that same service. The two online sample-query methods copy the filter
 * fields of a SalesQueryRequestEntity, plus the token, into a map and post it as a JSON body. Both
 * send the request on an io thread and deliver results on the Android main thread.
 */
package com.fenvinix.store.query.salesQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.SaleQueryImageDataBean
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean
import com.fenvinix.store.query.salesQuery.bean.SalesQueryRequestEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SaleQueryModel(private val api: ApiService) : SaleQueryContract.Model  {
    override fun requestCategoryByType(type: String): Observable<CommonCategoryDataBean> {
        // The named argument leaves jewelryBroad null, so that key is left out of the request.
        return ModelUtils.requestCategoryByType(type, phoneApi = api)
    }

    override fun getWxShopList(): Observable<StoreDataBean> {
        // Passes the injected service instead of the default Network.phoneApi.
        return ModelUtils.requestStores(api)
    }


    /**
     * 在线查样
     */
    override fun onlineQuerySales(entity: SalesQueryRequestEntity): Observable<SaleQueryDataBean> {
        // Every filter key is put even when its value is null, unlike getHaveValueMap, which drops
        // nulls.
        val map = HashMap<String, Any?>().apply {
            put("token", JsonUtils.token)
            put("type", entity.type)
            put("jewelryBroad",entity.jewelryBroad )
            put("jewelrySubd", entity.jewelrySubd)
            put("materialQuality", entity.materialQuality)
            put("quality", entity.quality)
            put("mainStone", entity.mainStone)
            put("jewelryType", entity.jewelryType)
            put("shopName", entity.shopName)
            put("minPrice", entity.minPrice)
            put("maxPrice",entity.maxPrice )
            put("minWeight", entity.minWeight)
            put("maxWeight", entity.maxWeight)
            put("minNetWeight", entity.minNetWeight)
            put("maxNetWeight", entity.maxNetWeight)
            put("startTime", entity.startTime)
            put("endTime", entity.endTime)
        }

        // Runs on the io scheduler, and subscribers are called on the Android main thread.
        return api.onlineQuerySales(JsonUtils.getJsonRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun salesImage(entity: SalesQueryRequestEntity): Observable<SaleQueryImageDataBean> {
        // Paging goes into a nested "page" object built from the entity's pageNum and pageSize
        // instead of as top-level keys.
        val page = PageDataBean().apply {
            pageNum = entity.pageNum
            pageSize = entity.pageSize
        }
        // The filter keys repeat those in onlineQuerySales, so a filter added or renamed there
        // must be changed here as well. Only "page" and "sort" are extra.
        val map = HashMap<String, Any?>().apply {
            put("token", JsonUtils.token)
            put("type", entity.type)
            put("jewelryBroad",entity.jewelryBroad )
            put("jewelrySubd", entity.jewelrySubd)
            put("materialQuality", entity.materialQuality)
            put("quality", entity.quality)
            put("mainStone", entity.mainStone)
            put("jewelryType", entity.jewelryType)
            put("shopName", entity.shopName)
            put("minPrice", entity.minPrice)
            put("maxPrice",entity.maxPrice )
            put("minWeight", entity.minWeight)
            put("maxWeight", entity.maxWeight)
            put("minNetWeight", entity.minNetWeight)
            put("maxNetWeight", entity.maxNetWeight)
            put("startTime", entity.startTime)
            put("endTime", entity.endTime)
            put("page", page)
            put("sort", entity.sort)
        }
        // Same threading as onlineQuerySales, but this calls the image endpoint.
        return api.onlineQuerySalesImage(JsonUtils.getJsonRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Forwards jewelryBroad as given. A null value gives the same body as the one-argument form.
     */
    override fun requestCategoryByType(type: String, jewelryBroad: String?): Observable<CommonCategoryDataBean> {
       return ModelUtils.requestCategoryByType(type, jewelryBroad, api)
    }
}
