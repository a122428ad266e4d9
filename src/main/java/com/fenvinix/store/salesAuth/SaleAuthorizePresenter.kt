/*
 * Connects the sales authorization View to SaleAuthorizeModel. Each request calls the matching
 * model method, subscribes through mySubscribe and passes the result to one View callback, logging
 * inputs and results via MyLogger.e along the way. Only the initial load combines two requests;
 * loading more pages, fetching detail, verifying and pushing a message each use a single model
 * call.
 */
package com.fenvinix.store.salesAuth

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeCommonListZipDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeDetailDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeListDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * @description: the present of SaleAuthorize
 */
class SaleAuthorizePresenter : SaleAuthorizeContract.Presenter<SaleAuthorizeModel>() {
    override fun requestStoreListAndAuthList(
        queryType: String?,
        pageNum: Int,
        pageSize: Int,
        shopName: String?,
        startTime: String?,
        endTime: String?
    ) {
        // zip waits for both the shop list and the authorization page and pairs their first
        // emissions, so the view is updated once with both. An error from either source ends the
        // combined stream without a result.
        Observable.zip(
            model.getWxShopList(),
            model.salesAuthList(queryType, pageNum, pageSize, shopName, startTime, endTime),
            BiFunction<StoreDataBean, SaleAuthorizeListDataBean, SaleAuthorizeCommonListZipDataBean> { storeDataBean, saleAuthorizeListDataBean ->
                MyLogger.e("storeDataBean: $storeDataBean")
                MyLogger.e("saleAuthorizeListDataBean: $saleAuthorizeListDataBean")
                SaleAuthorizeCommonListZipDataBean(storeDataBean, saleAuthorizeListDataBean)
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .apply { mySubscribe(this) { bean -> 
                MyLogger.e("bean: $bean")
                // ?. skips delivery when no view is attached at the time the result arrives.
                view?.updateStoreAndAuthList(bean) 
            } }
    }

    override fun onLoadMore(
        queryType: String?,
        pageNum: Int,
        pageSize: Int,
        shopName: String?,
        startTime: String?,
        endTime: String?
    ) {
        MyLogger.e("queryType: $queryType")
        MyLogger.e("pageNum: $pageNum")
        MyLogger.e("pageSize: $pageSize")
        MyLogger.e("shopName: $shopName")
        MyLogger.e("startTime: $startTime")
        MyLogger.e("endTime: $endTime")
        // Only the authorization list is fetched again, not the shop list, and the page goes to
        // showSalesAuthList rather than to the combined callback.
        mySubscribe(
            model.salesAuthList(
                queryType,
                pageNum,
                pageSize,
                shopName,
                startTime,
                endTime
            )
        ) { bean: SaleAuthorizeListDataBean -> view!!.showSalesAuthList(bean) }
    }

    override fun salesAuthDetail(orderNumber: String?) {
        MyLogger.e("orderNumber: $orderNumber")
        MyLogger.e("model: $model")
        mySubscribe(model.salesAuthDetail(orderNumber)) { bean: SaleAuthorizeDetailDataBean -> 
            MyLogger.e("bean: $bean")
            view!!.showSalesAuthDetail(bean) 
        }
    }

    override fun salesAuthVerify(
        orderNumber: String?,
        reason: String?,
        agree: List<String>?
    ) {
        MyLogger.e("orderNumber: $orderNumber")
        MyLogger.e("reason: $reason")
        MyLogger.e("agree: $agree")
        // A null agree list sends no request and produces no View callback, since the model
        // requires a non-null list.
        agree?.let {
            mySubscribe(model.salesAuthVerify(orderNumber, reason, it)) { bean: CommonBean -> 
                MyLogger.e("bean: $bean")
                view!!.showSalesAuthVerify(bean) 
            }
        }
    }

    override fun pushMsgToJMP(topic: String?, text: String?) {
        MyLogger.e("topic: $topic")
        MyLogger.e("text: $text")
        // Token lookup happens in the model; the result goes to showPushMsgToJMP.
        mySubscribe(model.pushMsgToJMP(topic, text)) { bean: CommonBean -> 
            MyLogger.e("bean: $bean")
            view!!.showPushMsgToJMP(bean) 
        }
    }

}
