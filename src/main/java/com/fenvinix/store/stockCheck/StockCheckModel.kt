/*
 * Builds the online stock-check requests on Network.phoneApi and returns them as Observables
 * without subscribing to them. Most methods read token and companyKey from SPUtils on every call,
 * and the order-list methods also read user_jop_id_default, so the latest stored values are sent
 * each time. Four methods set threading with subscribeOn(Schedulers.io()) and
 * observeOn(AndroidSchedulers.mainThread()). listOnlineStockCheckOrders and stockCheckQueryBarCode
 * use the switchThread extension instead. stockCheckQueryBarCode also differs because it passes no
 * stored credentials and sends the bar code inside a request body.
 */
package com.fenvinix.store.stockCheck

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckOnlineDataBean
import com.fenvinix.store.data.model.stockCheck.StockOrderNoDataBean
import com.fenvinix.store.data.remote.Network
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeDataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//************************************************在线盘点*********************************************************

class StockCheckModel : StockCheckContract.Model {
    override fun getOrderNoList(): Observable<StockOrderNoDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        val userJopId = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
        // All three arguments are Strings passed by position, so their order must match the
        // phoneApi method's parameters. Subscribing on the IO scheduler keeps the request off the
        // main thread, and observing on the main thread lets the presenter's callbacks touch
        // views.
        return Network.phoneApi.getOrderNoList(
                token, companyKey, userJopId
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        )
    }

    override fun addBarCode(
            stockOrderNo: String?,
            shopName: String?,
            barCode: String?,
            checker: String?
    ): Observable<StockCheckBarCodeDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        // stockOrderNo, shopName, barCode and checker may be null and are passed through
        // unchecked.
        return Network.phoneApi.addBarCode(
                token, companyKey, stockOrderNo, shopName, barCode, checker
        )
                .subscribeOn(
                        Schedulers.io()
                )
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
    }

    override fun listOnlineStockCheckOrders(): Observable<StockOrderNoDataBean> {
        val companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        val userJopId = SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
        // The token here comes from JsonUtils.getToken() rather than from the SPUtils "token" key
        // that the other methods read.
        return Network.phoneApi.listOnlineStockCheckOrders(
                JsonUtils.getToken(), companyKey, userJopId
        )
                .switchThread()
    }

    override fun listStockCheckBarCode(stockOrderNo: String?): Observable<OnlineStockCheckBarCodeDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        return Network.phoneApi.listStockCheckBarCode(
                token, companyKey, stockOrderNo
        )
                .subscribeOn(
                        Schedulers.io()
                )
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
    }

    override fun updateOnlineStockCheck(
            stockOrderNo: String?,
            checker: String?,
            listStockCheckBarCode: String?
    ): Observable<StockCheckOnlineDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        // listStockCheckBarCode is forwarded as the single string the caller built.
        return Network.phoneApi.updateOnlineStockCheck(
                token, companyKey, stockOrderNo, checker, listStockCheckBarCode
        )
                .subscribeOn(
                        Schedulers.io()
                )
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
    }

    override fun stockCheckQueryBarCode(barCode: String): Observable<StockCheckQueryBarCodeDataBean> {
        // For barCode "123" the map holds one entry, barCode to "123", and toJsonBody turns that
        // map into the request body.
        val params= mutableMapOf<String,String>()
        params["barCode"]=barCode
        return Network.phoneApi.stockCheckQueryBarCode(params.toJsonBody()).switchThread()
    }
}
