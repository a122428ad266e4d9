/*
 * Drives the accessory sales query screen: when it starts, it loads the filter choices, and later
 * it runs sales queries built from an AccessorySalesRequestEntity. The filter choices come from
 * five model requests zipped into one CommonCategoryOrnamentStockZipBean, and the view receives
 * that bean once. Each result is delivered through mySubscribe, and the view is dereferenced with
 * !!, so a response that arrives after the view reference is null throws.
 */
package com.fenvinix.store.query.accessorySalesQuery

import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.data.model.stockQuery.CommonCategoryOrnamentStockZipBean
import com.fenvinix.store.data.model.stockQuery.OrnamentSettingDataBean
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageDataBean
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers

class OrnamentSaleQueryPresenter(
    view: OrnamentSaleQueryContract.View,
    model: OrnamentSaleQueryContract.Model
) : OrnamentSaleQueryContract.Presenter(view, model) {

    override fun onStart() {
        super.onStart()
        commonCategory()
    }

    /**
     * Zip waits until all five sources have emitted and pairs their emissions by position, so the
     * view gets one combined bean; if any source fails, the zipped stream fails and
     * showCommonCategory is not called.
     */
    override fun commonCategory() {
        val observable = Observable.zip(
            model.accessoryOrderStore(),
            model.accessoryOrderQuerySetting(),
            model.commonCategory("2"),
            model.commonCategory("6"),
            model.commonCategory("3"),
            Function5<StringListDataBean, OrnamentSettingDataBean, CommonCategoryDataBean, CommonCategoryDataBean, CommonCategoryDataBean, CommonCategoryOrnamentStockZipBean> { giftExchangeStoreDataBean, ornamentSettingDataBean, materialBean, qualityBean, jewelryTypeBean ->
                CommonCategoryOrnamentStockZipBean(
                    giftExchangeStoreDataBean,
                    ornamentSettingDataBean,
                    materialBean,
                    qualityBean,
                    jewelryTypeBean
                )
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Results are observed on the Android main thread, so the view call below runs on the UI
        // thread.
        mySubscribe(observable) {
            view!!.showCommonCategory(it)
        }
    }

    override fun accessoryStatisticsSales(entity: AccessorySalesRequestEntity) {
        // The list query and the image query below send the same entity type and differ only in
        // the model call and the view method that receives the result.
        mySubscribe(model.accessoryStatisticsSales(entity)) {
            view!!.showOrnamentQuerySales(it)
        }
    }

    override fun accessoryStatisticsSalesImage(entity: AccessorySalesRequestEntity) {
        mySubscribe(model.accessoryStatisticsSalesImage(entity)) {
            view!!.showOrnamentQuerySalesImage(it)
        }
    }

}
