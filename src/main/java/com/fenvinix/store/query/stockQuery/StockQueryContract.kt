/*
 * Defines the model, view and presenter roles of the stock query screen: the presenter calls model
 * methods that return RxJava observables and hands each emitted result to the matching view
 * callback. The model builds its requests from a SaleStockQueryRequestEntity or a category type
 * string, and the view only receives the finished beans.
 */
package com.fenvinix.store.query.stockQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockQuery.CommonCategoryStockZipBean
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.data.model.stockQuery.StockQueryImageDataBean
import io.reactivex.Observable

interface StockQueryContract
{
    interface Model : IModel
    {
        //获取所有门店列表
        open fun getWxShopList(): Observable<StoreDataBean>?

        //请求分类
        fun requestCategoryByType(type: String): Observable<CommonCategoryDataBean>

        //请求分类 获取对应主石类型
        fun requestCategoryByType(type: String, jewelryBroad: String?): Observable<CommonCategoryDataBean>

        //线上库存  查询
        fun onlineQueryStock(entity: SaleStockQueryRequestEntity): Observable<StockQueryDataBean>

        //线上库存图片查询
        fun onlineQueryStockImage(entity: SaleStockQueryRequestEntity): Observable<StockQueryImageDataBean>
    }

    interface View : IView
    {
        //分类
        fun showCommonCategory(bean: CommonCategoryStockZipBean)

        // Receives the category list the presenter loads for one jewelryBroad value through the
        // two-argument requestCategoryByType.
        fun showJewelryTypeSmallCategory(bean: CommonCategoryDataBean)

        //线上库存  查询
        fun showOnlineQueryStock(bean: StockQueryDataBean)

        //线上库存图片 查询
        fun showOnlineQueryStockImage(bean: StockQueryImageDataBean)
    }

    // Entity parameters are nullable here; the implementation sends no request when given null.
    abstract class Presenter(view: StockQueryContract.View, model: StockQueryContract.Model) : BaseDIPresenter<StockQueryContract.View, StockQueryContract.Model>(view, model)
    {
        //门店列表及各分类
        abstract fun commonCategory(stockType: String?)

        /**
         * Loads the categories under the given jewelryBroad; a null value is passed on to the
         * model unchanged.
         */
        abstract fun jewelryTypeSmallCategory(jewelryBroad: String?)

        //线上库存  查询
        abstract fun onlineQueryStock(entity: SaleStockQueryRequestEntity?)

        //线上库存图片 查询
        abstract fun onlineQueryStockImage(entity: SaleStockQueryRequestEntity?)
    }

}
