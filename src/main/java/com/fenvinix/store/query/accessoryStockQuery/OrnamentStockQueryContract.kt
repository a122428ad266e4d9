/*
 * Declares the view, model and presenter roles for the accessory stock query screen. The presenter
 * holds both a View and a Model through BaseDIPresenter. It asks the Model for observables of
 * store, setting, category and stock data, and passes the results to the matching View show
 * methods.
 */
package com.fenvinix.store.query.accessoryStockQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.data.model.stockQuery.StockQueryDataBean
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean

import io.reactivex.Observable

interface OrnamentStockQueryContract {

    /**
     * Each show method accepts a nullable bean, so implementations must handle null.
     */
    interface View : IView {

        /**
         * 展示库存查询选择数据
         */
        fun showCommonCategory(bean: CommonCategoryOrnamentStockZipBean?)

        /**
         *展示饰品库存数据查询 列表
         */
        fun showOrnamentQueryStock(bean: StockQueryDataBean?)

        /**
         *展示饰品库存数据查询 图片
         */
        fun showOrnamentQueryStockImage(bean: OrnamentImageDataBean?)

    }

    /**
     * Every method returns an Observable, so nothing is requested until the caller subscribes.
     */
    interface Model : IModel {

        /**查询门店*/
        fun accessoryOrderStore(): Observable<StringListDataBean>

        /**销售品类名称*/
        fun commonCategory(type: String): Observable<CommonCategoryDataBean>

        /**配置信息*/
        fun accessoryOrderQuerySetting(): Observable<OrnamentSettingDataBean>

        /**
         * type
         * 0 列表
         * 1 图表
         * 查询饰品库存数据
         */
        fun accessoryStatisticsStock(entity: AccessoryStockQueryEntity): Observable<StockQueryDataBean>

        /**
         * Takes the same entity as the list query but returns image data for the chart display.
         */
        fun accessoryStatisticsStockImage(entity: AccessoryStockQueryEntity): Observable<OrnamentImageDataBean>

    }

    /**
     * Unlike the sales presenter, commonCategory here takes a stockType argument, so callers must
     * supply it when loading the filter choices.
     */
    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        /**选择数据接口*/
        abstract fun commonCategory(stockType: String)

        /**查询数据接口*/
        abstract fun onlineQueryStock(entity: AccessoryStockQueryEntity)

        /**图片查询接口*/
        abstract fun onlineQueryStockImage(entity: AccessoryStockQueryEntity)

    }

}
