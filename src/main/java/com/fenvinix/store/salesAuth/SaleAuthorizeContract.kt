/*
 * Declares the three roles of the sales authorization screen. The Model returns RxJava Observables
 * for the shop list, a paged authorization list, one order's detail, an approve or reject
 * verification and a message push. The Presenter exposes matching requests, and the View receives
 * each result through its own callback. The initial load pairs the shop list with the first list
 * page and hands both to one View callback, while later pages arrive one at a time.
 */
package com.fenvinix.store.salesAuth

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeCommonListZipDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeDetailDataBean
import com.fenvinix.store.data.model.salesAuthorize.SaleAuthorizeListDataBean

import io.reactivex.Observable

/**
 * @description: the contract of SaleAuthorize
 */
interface SaleAuthorizeContract {

    interface Model : IModel {
        fun getWxShopList(): Observable<StoreDataBean>

        fun salesAuthList(
            queryType: String?,
            pageNum: Int,
            pageSize: Int,
            shopName: String?,
            startTime: String?,
            endTime: String?
        ): Observable<SaleAuthorizeListDataBean>

        fun salesAuthDetail(orderNumber: String?): Observable<SaleAuthorizeDetailDataBean>

        /**
         * agree is non-null here but nullable in the Presenter, so a presenter has to settle the
         * null case before calling.
         */
        fun salesAuthVerify(
            orderNumber: String?,
            reason: String?,
            agree: List<String>
        ): Observable<CommonBean>

        fun pushMsgToJMP(topic: String?, text: String?): Observable<CommonBean>
    }

    interface View : IView {
        fun updateStoreAndAuthList(bean: SaleAuthorizeCommonListZipDataBean?)

        fun showSalesAuthList(bean: SaleAuthorizeListDataBean?)

        fun showSalesAuthDetail(bean: SaleAuthorizeDetailDataBean?)

        fun showSalesAuthVerify(bean: CommonBean?)

        fun showPushMsgToJMP(bean: CommonBean?)
    }

    /**
     * M lets an implementation bind its concrete Model, while the view type is fixed to this
     * contract's View.
     */
    abstract class Presenter<M : Model> : BasePresenter<M, View>() {
        abstract fun requestStoreListAndAuthList(
            queryType: String?,
            pageNum: Int,
            pageSize: Int,
            shopName: String?,
            startTime: String?,
            endTime: String?
        )

        abstract fun onLoadMore(
            queryType: String?,
            pageNum: Int,
            pageSize: Int,
            shopName: String?,
            startTime: String?,
            endTime: String?
        )

        abstract fun salesAuthDetail(orderNumber: String?)

        abstract fun salesAuthVerify(
            orderNumber: String?,
            reason: String?,
            agree: List<String>?
        )

        abstract fun pushMsgToJMP(topic: String?, text: String?)
    }

}
