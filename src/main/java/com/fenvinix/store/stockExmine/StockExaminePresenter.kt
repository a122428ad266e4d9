/*
 * Drives the stock audit screen by turning each view request into a model observable and passing
 * any successful result back to the view through mySubscribe's onSuccess callback. The combined
 * load pairs the supplier list with one page of audit records, so the view gets both in one bean.
 * The other two requests each forward a single model call unchanged.
 */
package com.fenvinix.store.stockExmine

import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.data.model.stockExamine.CommonStockExamineZipBean
import com.fenvinix.store.data.model.stockExamine.StockExamineDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class StockExaminePresenter : StockExamineContract.Presenter<StockExamineModel>() {
    override fun commonStockExamine(
        supplier: String,
        startTime: String,
        endTime: String,
        pageNum: Int,
        pageSize: Int,
    ) {
        // Zip emits only when both sources have emitted, and it fails if either one fails, so the
        // view gets neither list when one request errors.
        val observable = Observable.zip(
            getModel().stockAuditSupplier(),
            getModel().stockAuditList(supplier, startTime, endTime, pageNum, pageSize),
            BiFunction<StoreDataBean, StockExamineDataBean, CommonStockExamineZipBean> { supplierDataBean, stockExamineDataBean ->
                CommonStockExamineZipBean(supplierDataBean, stockExamineDataBean)
            }).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // The !! throws if the view has been detached before the result arrives.
        mySubscribe(observable, onSuccess = { getView()!!.showCommonStockExamineZipBean(it) })
    }

    override fun stockAuditList(
        supplier: String,
        startTime: String,
        endTime: String,
        pageNum: Int,
        pageSize: Int,
    ) {
        // No scheduler is set here, so the thread this callback runs on depends on the observable
        // the model returns.
        val observable = getModel().stockAuditList(supplier, startTime, endTime, pageNum, pageSize)
        mySubscribe(observable, onSuccess = { getView()!!.showStockAuditList(it) })
    }

    override fun stockAuditCheck(serialNumber: String) {
        val observable = getModel().stockAuditCheck(serialNumber)
        mySubscribe(observable, onSuccess = { getView()!!.showStockAuditCheck(it) })
    }
}
