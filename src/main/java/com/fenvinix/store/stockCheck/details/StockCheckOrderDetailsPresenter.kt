/*
 * Loads the details for the order number passed in the launching Intent and keeps that number for
 * the later jump to goods details.
 */
package com.fenvinix.store.stockCheck.details

class StockCheckOrderDetailsPresenter(
    view: StockCheckOrderDetailsContract.View,
    model: StockCheckOrderDetailsContract.Model
) :
    StockCheckOrderDetailsContract.Presenter(view, model) {

    private var orderNo: String? = null

    override fun onStart() {
        // If the extra is missing, orderNo stays null, no request is made, and onShowGoodsDetails
        // later shows a toast instead of navigating.
        orderNo = intent?.getStringExtra("orderNo")

        orderNo?.apply {
            requestDetails(this)
        }


    }

    private fun requestDetails(orderNo: String) {
        mySubscribe(model.requestDetails(orderNo)) {
            view!!.fillDetails(it.data)
        }
    }

    override fun onShowGoodsDetails() {
        orderNo?.apply {
            view!!.showGoodsDetails(this)
        } ?: showToast("单号为空，无法跳转")
    }
}
