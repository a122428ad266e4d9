/*
 * MVP contract for scanning goods into a stock-check order. Each scanned barcode is looked up for
 * the order's store, then added to the on-screen list and counted. Items can be removed by
 * position, and completion uploads all collected barcodes as one string before the view finishes.
 * The view also offers an image preview of the latest item and an abandon prompt on back.
 */
package com.fenvinix.store.stockCheck.scanCode

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckBarcodeDetailsDataBean

import io.reactivex.Observable

interface StockCheckScanCodeContract {
    interface View : IView {
        fun deleteItem(popupItemPosition: Int)
        fun updateTvCount(size: Int)
        fun finish()
        fun addDataToAdapter(data: StockCheckBarcodeDetailsDataBean.Bean)
        fun showImageDialog(
            picList: List<String>?,
            name: String?
        )

        fun updateCurrentGoods(currentGoods: StockCheckBarcodeDetailsDataBean.Bean)
        fun showStockCheckSuccess()
        /**
         * The presenter calls this on both the success and the failure path of a barcode lookup.
         */
        fun resume()
        fun showConfirmAbandonDialog()
    }

    interface Model : IModel {
        fun requestGoodsDetailsByBarcode(
            barcode: String,
            store: String
        ): Observable<StockCheckBarcodeDetailsDataBean>

        fun getFullImgUrl(url: String?): String?
        fun requestUploadStockCheckOrder(
            orderNo: String,
            barcodes: String,
            store: String
        ): Observable<StockCheckBarCodeDataBean>
    }

    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onBarcodeScanned(barcode: String)
        abstract fun onIvGoodsClicked()
        abstract fun onCompleteClicked()
        abstract fun onDelete(popupItemPosition: Int)
        abstract fun onBackPressed()
    }
}
