/*
 * Fetches data for an ornament stock query screen and hands each result to the view.
 * commonCategory zips five model requests into one CommonCategoryOrnamentStockZipBean, so the view
 * gets a single callback after all of them have emitted. The two query methods each forward one
 * model request's result to their own view method.
 */
package com.fenvinix.store.query.accessoryStockQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers

class OrnamentStockQueryPresenter(view: OrnamentStockQueryContract.View, model: OrnamentStockQueryContract.Model) :
    OrnamentStockQueryContract.Presenter(view, model) {

    override fun commonCategory(stockType: String) {
        // Zip takes the first item from each source and fails as soon as any source errors. The
        // lambda's t3 to t5 follow the order of the three category calls, so reordering those
        // calls swaps the bean's fields.
        val observable =
            Observable.zip(model.accessoryOrderStore(),
                model.accessoryOrderQuerySetting(),
                model.commonCategory("2"),
                model.commonCategory("6"),
                model.commonCategory("3"),
                Function5<StringListDataBean,
                        OrnamentSettingDataBean,
                        CommonCategoryDataBean,
                        CommonCategoryDataBean,
                        CommonCategoryDataBean,
                        CommonCategoryOrnamentStockZipBean>
                { t1, t2, t3, t4, t5 ->
                    CommonCategoryOrnamentStockZipBean(t1, t2, t3, t4, t5)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable) {
            // view!! throws if view is null when the combined result arrives.
            view!!.showCommonCategory(it)
        }
    }

    override fun onlineQueryStockImage(entity: AccessoryStockQueryEntity) {
        mySubscribe(model.accessoryStatisticsStockImage(entity)) {
            view!!.showOrnamentQueryStockImage(it)
        }
    }

    override fun onlineQueryStock(entity: AccessoryStockQueryEntity) {
        mySubscribe(model.accessoryStatisticsStock(entity)) {
            view!!.showOrnamentQueryStock(it)
        }
    }


}
