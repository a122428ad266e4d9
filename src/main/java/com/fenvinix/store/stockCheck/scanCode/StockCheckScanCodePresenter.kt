/*
 * Holds the in-memory list of goods scanned for one stock-check order and keeps the view in step
 * with it. The order number and store are read from the intent in onStart. The store must be
 * present before a lookup, and both values before an upload. A scan is rejected if its barcode is
 * already in the list; otherwise the goods are fetched, their picture keys are turned into full
 * URLs, and the item is put at the front of the list. Completion joins all barcodes with commas
 * and uploads them in one call.
 */
package com.fenvinix.store.stockCheck.scanCode

import com.fenvinix.store.data.model.stockCheck.StockCheckBarcodeDetailsDataBean

const val EVENT_UPLOAD_STOCK_CHECK_RESULT_SUCCESS = "uploadStockCheckSuccess"

class StockCheckScanCodePresenter(
    view: StockCheckScanCodeContract.View, model: StockCheckScanCodeContract.Model
) : StockCheckScanCodeContract.Presenter(view, model) {

    private var currentGoods: StockCheckBarcodeDetailsDataBean.Bean? = null
    private var orderNo: String? = null
    private var store: String? = null
    /**
     * Index positions are shared with the view's list, so onDelete removes the same position from
     * both.
     */
    private var goodsList = mutableListOf<StockCheckBarcodeDetailsDataBean.Bean>()

    override fun onStart() {
        orderNo = intent?.getStringExtra("orderNo")
        store = intent?.getStringExtra("store")
    }

    override fun onBackPressed() {
        // Any unsaved scans trigger a confirmation instead of closing right away.
        if (goodsList.size > 0) {
            view!!.showConfirmAbandonDialog()
        } else {
            view!!.finish()
        }
    }

    override fun onBarcodeScanned(barcode: String) {
        if (isGoodsExists(barcode)) {
            showToast("条码已经添加过了")
            return
        }
        queryByProCode(barcode)
    }

    private fun queryByProCode(barcode: String) {
        if (store == null) {
            showToast("门店不存在，请重新确认")
            return
        }
        // The view's resume is called on success and on request failure alike, before the data
        // check.
        mySubscribe(model.requestGoodsDetailsByBarcode(barcode, store!!), onSuccess = { entity ->
            view!!.resume()
            if (entity.data != null) {
                updateCurrentGoods(entity.data!!)
            } else {
                view!!.onError("无此条码")
            }
        }, onRequestFailed = {
            view!!.resume()
        })
    }

    private fun updateCurrentGoods(goods: StockCheckBarcodeDetailsDataBean.Bean) {
        currentGoods = goods
        updatePicList()
        currentGoods?.let {
            // First, as the adapter shows the newest scan on top.
            goodsList.add(0, it)
            view!!.updateCurrentGoods(it)
            view!!.addDataToAdapter(it)
        }
        view!!.updateTvCount(goodsList.size)
    }

    private fun updatePicList() {
        currentGoods?.picList?.let {
            val list = arrayListOf<String>()
            it.forEach { imgKey ->
                model.getFullImgUrl(imgKey)?.let { url -> list.add(url) }
            }
            // The keys are replaced in place with full URLs, and any key whose URL comes back null
            // is dropped.
            currentGoods?.picList = list
        }
    }

    override fun onIvGoodsClicked() {
        currentGoods?.let {
            view!!.showImageDialog(it.picList, it.proName)
        }
    }

    private fun isGoodsExists(barcode: String): Boolean {
        var isExists = false
        goodsList.forEach {
            // Scans every entry without stopping at the first match.
            if (it.barCode.equals(barcode)) {
                isExists = true
            }
        }
        return isExists
    }

    override fun onCompleteClicked() {
        if (orderNo == null) {
            showToast("盘点单号不存在，请重新确认")
            return
        }
        if (store == null) {
            showToast("门店不存在，请重新确认")
            return
        }
        val barcodes = getBarcodes()
        mySubscribe(model.requestUploadStockCheckOrder(orderNo!!, barcodes, store!!)) {
            view!!.showStockCheckSuccess()
            view!!.finish()
        }

    }

    override fun onDelete(popupItemPosition: Int) {
        goodsList.removeAt(popupItemPosition)
        view!!.deleteItem(popupItemPosition)
        view!!.updateTvCount(goodsList.size)
    }

    private fun getBarcodes(): String {
        var result = ""
        // Barcodes A, B and C give A,B,C with no trailing comma; an empty list yields no barcodes.
        goodsList.forEachIndexed { index, any ->
            result += if (index == goodsList.size - 1) {
                any.barCode
            } else {
                "${any.barCode},"
            }
        }
        return result
    }
}
