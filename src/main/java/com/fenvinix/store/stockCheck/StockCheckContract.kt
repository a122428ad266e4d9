/*
 * Defines the three roles of the stock-check screen: each presenter method mirrors a Model call
 * with the same arguments, each Model call returns an RxJava Observable of one result bean, and
 * each View show method receives one such bean. The calls pair up as follows: requestOrderList
 * goes with listOnlineStockCheckOrders and showListOnlineStockCheckOrders, and requestBarcodeList
 * goes with listStockCheckBarCode and showListStockCheckBarCode. The other calls keep the same
 * name across all three layers, with a show prefix on the View side.
 */
package com.fenvinix.store.stockCheck

import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckOnlineDataBean
import com.fenvinix.store.data.model.stockCheck.StockOrderNoDataBean
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeDataBean
import io.reactivex.Observable

interface StockCheckContract {
    interface View : IView {
        fun showOrderNoList(bean: StockOrderNoDataBean)

        /**
         * isSuccess is passed separately from the bean, and StockCheckPresenter only ever passes
         * true.
         */
        fun showAddBarCode(isSuccess: Boolean, bean: StockCheckBarCodeDataBean)

        fun showListOnlineStockCheckOrders(bean: StockOrderNoDataBean)

        fun showListStockCheckBarCode(bean: OnlineStockCheckBarCodeDataBean)
        fun showUpdateOnlineStockCheck(bean: StockCheckOnlineDataBean)

        fun showStockCheckQueryBarCode(bean: StockCheckQueryBarCodeDataBean)
    }

    /**
     * M is bounded by Model so that a concrete presenter can name its own model class, as
     * StockCheckPresenter does with StockCheckModel.
     */
    abstract class Presenter<M : Model> : BasePresenter<M, View>() {
        abstract fun getOrderNoList()
        abstract fun addBarCode(
                stockOrderNo: String?,
                shopName: String?,
                barCode: String?,
                checker: String?
        )

        abstract fun requestOrderList()

        abstract fun requestBarcodeList(stockOrderNo: String?)

        /**
         * The bar-code list travels as one String rather than a collection, and neither layer
         * shown here parses it.
         */
        abstract fun updateOnlineStockCheck(
                stockOrderNo: String?,
                checker: String?,
                listStockCheckBarCode: String?
        )

        /**
         * barCode is non-null here, unlike the nullable arguments of the other calls.
         */
        abstract fun stockCheckQueryBarCode(barCode: String)
    }

    interface Model : IModel {
        fun getOrderNoList(): Observable<StockOrderNoDataBean>

        fun addBarCode(
                stockOrderNo: String?,
                shopName: String?,
                barCode: String?,
                checker: String?
        ): Observable<StockCheckBarCodeDataBean>

        fun listOnlineStockCheckOrders(): Observable<StockOrderNoDataBean>

        fun listStockCheckBarCode(stockOrderNo: String?): Observable<OnlineStockCheckBarCodeDataBean>

        fun updateOnlineStockCheck(
                stockOrderNo: String?,
                checker: String?,
                listStockCheckBarCode: String?
        ): Observable<StockCheckOnlineDataBean>

        fun stockCheckQueryBarCode(barCode: String): Observable<StockCheckQueryBarCodeDataBean>
    }
}
