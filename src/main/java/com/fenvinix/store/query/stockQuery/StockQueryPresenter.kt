/*
 * Drives the stock query screen: each method subscribes to one model observable through
 * mySubscribe and passes the emitted bean to the matching view callback. commonCategory combines
 * nine requests into one result, while the stock queries and the small-category query each issue a
 * single request.
 */
package com.fenvinix.store.query.stockQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.data.model.stockQuery.CommonCategoryStockZipBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StockQueryPresenter(view: StockQueryContract.View, model: StockQueryContract.Model) : StockQueryContract.Presenter(view, model)
{
    //门店列表及各分类
    override fun commonCategory(stockType: String?)
    {
        // zip waits until every one of the nine sources has emitted, then pairs them by position,
        // so the n-th observable fills the n-th lambda parameter; swapping two type codes swaps
        // which bean lands in which CommonCategoryStockZipBean field. If any source fails, no
        // combined bean is built.
        val  observable = Observable.zip(model.getWxShopList(), model.requestCategoryByType("1"), model.requestCategoryByType("2")
                ,model.requestCategoryByType("6"), model.requestCategoryByType("3"), model.requestCategoryByType("5")
                , model.requestCategoryByType("14"), model.requestCategoryByType("15"), model.requestCategoryByType("16")
        ) { storeDataBean: StoreDataBean, mainStoneBean: CommonCategoryDataBean, materialBean: CommonCategoryDataBean
            , qualityBean: CommonCategoryDataBean, jewelryTypeBean: CommonCategoryDataBean
            , jewelryTypeBigBean: CommonCategoryDataBean, jewelryBrandBean: CommonCategoryDataBean
            , jewelryJewelrySeriesBean: CommonCategoryDataBean, jewelryStyleSeriesBean: CommonCategoryDataBean ->
            CommonCategoryStockZipBean(storeDataBean, mainStoneBean, materialBean, qualityBean, jewelryTypeBean, jewelryTypeBigBean
                    , jewelryBrandBean, jewelryJewelrySeriesBean,  jewelryStyleSeriesBean
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        mySubscribe(observable) {
            view!!.showCommonCategory(it)
        }
    }

    //线上库存图片 查询
    override fun onlineQueryStockImage(entity: SaleStockQueryRequestEntity?)
    {
        // A null entity skips the request entirely, and no view callback runs.
        entity?.run {
            mySubscribe(model.onlineQueryStockImage(entity))
            {
                view!!.showOnlineQueryStockImage(it)
            }
        }
    }

    // 线上库存 查询
    override fun onlineQueryStock(entity: SaleStockQueryRequestEntity?)
    {
        entity?.run {
            mySubscribe(model.onlineQueryStock(entity))
            {
                view!!.showOnlineQueryStock(it)
            }
        }
    }

    override fun jewelryTypeSmallCategory(jewelryBroad: String?)
    {
        // Uses the two-argument overload, so the category list is narrowed by jewelryBroad.
        mySubscribe(model.requestCategoryByType("4", jewelryBroad))
        {
            view!!.showJewelryTypeSmallCategory(it)
        }
    }

}
