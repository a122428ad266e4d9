/*
 * Forwards each contract call to StockCheckModel and, through the callback given to mySubscribe,
 * hands the resulting bean to the matching View method. Every callback uses view!!, so it throws a
 * NullPointerException if the view is null when the result arrives.
 */
package com.fenvinix.store.stockCheck

import com.fenvinix.base.tools.StringUtils

class StockCheckPresenter : StockCheckContract.Presenter<StockCheckModel>() {
    override fun getOrderNoList() {
        mySubscribe(model.getOrderNoList(), { bean->
            view!!.showOrderNoList(bean)
        })
    }

    override fun addBarCode(
            stockOrderNo: String?,
            shopName: String?,
            barCode: String?,
            checker: String?
    ) {
        // The callback given here always passes true as isSuccess.
        mySubscribe(model.addBarCode(stockOrderNo, shopName, barCode, checker), { bean->
            view!!.showAddBarCode(true,bean)
        })
    }

    override fun requestOrderList() {
        mySubscribe(model.listOnlineStockCheckOrders(), {
            view!!.showListOnlineStockCheckOrders(it)
        })
    }

    override fun requestBarcodeList(stockOrderNo: String?) {
        mySubscribe(model.listStockCheckBarCode(stockOrderNo),{bean->
            view!!.showListStockCheckBarCode(bean)
        })
    }

    override fun updateOnlineStockCheck(
            stockOrderNo: String?,
            checker: String?,
            listStockCheckBarCode: String?
    ) {
        mySubscribe(model.updateOnlineStockCheck(stockOrderNo, checker, listStockCheckBarCode),{ bean->
            view!!.showUpdateOnlineStockCheck(bean)
        })
    }

    override fun stockCheckQueryBarCode(barCode: String) {
        // A bar code that StringUtils.isEmpty reports as empty makes no request and leaves the
        // view without any callback.
        if (!StringUtils.isEmpty(barCode)){
            mySubscribe(model.stockCheckQueryBarCode(barCode),{bean->
                view!!.showStockCheckQueryBarCode(bean)
            })
        }
    }
}
