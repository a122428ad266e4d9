/*
 * Drives the sale-confirmation screen by turning each presenter call into a Model request and
 * passing the emitted bean to the matching View method. The three single requests go straight from
 * the Model to mySubscribe. commonSaleListConfirm zips the store list and the sale-order list, so
 * the View gets both in one bean.
 */
package com.fenvinix.store.salesListConfirm

import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.data.model.salesListConfirm.CommonSaleListConfirmZipBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class SaleListConfirmPresenter(view:SaleListConfirmContract.View,model: SaleListConfirmContract.Model): SaleListConfirmContract.Presenter(view,model) {
    override fun stockAudiSalesList(supplier: String?, startTime: String?, endTime: String?,pageNum:Int, pageSize: Int) {
        val observer = model.stockAudiSalesList(supplier,startTime,endTime,pageNum,pageSize)
        // Only a success callback is given; it forwards the emitted bean to the View unchanged.
        mySubscribe(observer,{ bean ->
            view!!.showSaleListConfirmList(bean)
        })
    }

    override fun stockAudiSalesDetail(serialNumber: String?) {
        val observer = model.stockAudiSalesDetail(serialNumber)
        mySubscribe(observer,{ bean ->
            view!!.showStockAudiDetail(bean)
        })
    }

    override fun stockAudiReconfirm(serialNumber: String?) {
        val observer = model.stockAudiReconfirm(serialNumber)
        mySubscribe(observer,{ bean ->
            view!!.showStockAudiReconfirm(bean)
        })
    }

    override fun commonSaleListConfirm(supplier: String?, startTime: String?, endTime: String?, pageNum: Int, pageSize: Int) {
        // zip pairs the first item of each source into one bean. Because each Model Observable
        // already subscribes on IO, both requests run at the same time. If either one errors, the
        // combined stream errors and showCommonSaleListConfirmZipBean is not called.
        val observer = Observable.zip(
            model.getWxShopList(),
            model.stockAudiSalesList(supplier,startTime,endTime,pageNum,pageSize)
            ,BiFunction<StoreDataBean,SaleListConfirmDataBean,CommonSaleListConfirmZipBean>{
                storeDataBean, saleListConfirmDataBean -> CommonSaleListConfirmZipBean(storeDataBean,saleListConfirmDataBean)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observer,{ bean ->
            view!!.showCommonSaleListConfirmZipBean(bean)
        })
    }
}
