/*
 * Implements the network side of barcode scanning for a stock check. The lookup posts the barcode
 * and store name as a JSON body. The upload passes token, company key, order number, store,
 * barcodes and login name as separate arguments. Both results go through switchThread, and image
 * keys become full URLs through the fullImgUrl extension.
 */
package com.fenvinix.store.stockCheck.scanCode

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckBarcodeDetailsDataBean
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class StockCheckScanCodeModel(private val phoneApi: ApiService) : StockCheckScanCodeContract.Model {

    override fun requestGoodsDetailsByBarcode(
        barcode: String,
        store: String
    ): Observable<StockCheckBarcodeDetailsDataBean> {
        val map = LinkedHashMap<String, String>()
        map["barCode"] = barcode
        map["storeName"] = store
        return phoneApi.requestGoodsDetailsByBarcode(map.toJsonBody()).switchThread()

    }

    override fun getFullImgUrl(url: String?): String? = url.fullImgUrl(true)

    override fun requestUploadStockCheckOrder(
        orderNo: String,
        barcodes: String,
        store: String
    ): Observable<StockCheckBarCodeDataBean> {
        // The company key here comes from stored preferences, defaulting to an empty string when
        // unset, not from the Single instance that supplies the login name.
        val companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        val jopLoginName = Single.get().jopLoginName
        return phoneApi.addBarCode(
            JsonUtils.getToken(),
            companyKey,
            orderNo,
            store,
            barcodes,
            jopLoginName
        ).switchThread()
    }
}
