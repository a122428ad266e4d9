/*
 * Declares the three roles of a screen that pages through the goods of one stock-check order and
 * opens a single item's details. The presenter calls model methods, each returning an RxJava
 * Observable, and pushes the results to the view. The first page goes to showGoodsList and later
 * pages go to addAdapterData. Each page ends with exactly one of the two finishLoadMore calls.
 */
package com.fenvinix.store.stockCheck.goodsDetails

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsDetailsDataBean
import com.fenvinix.store.data.model.stockCheck.StockCheckGoodsListDataBean
import com.fenvinix.store.data.model.stockCheck.StockJewelryDetailsFieldDataBean

import io.reactivex.Observable

interface StockCheckGoodsDetailsContract {
    interface View : IView {
        /**
         * 更新顶部标题
         */
        fun updateTvTitle(orderNo: String)

        /**
         * 显示首页商品列表
         */
        fun showGoodsList(
            data: StockCheckGoodsListDataBean.Data?,
            fields: List<StockJewelryDetailsFieldDataBean.Bean>?
        )

        /**
         * 展示商品详情
         */
        fun showDetails(position: Int, data: Map<String, Any>)

        /**
         * Appends a later page to what is already shown instead of replacing it, together with the
         * same field definitions as the first page.
         */
        fun addAdapterData(
            data: StockCheckGoodsListDataBean.Data?,
            fields: List<StockJewelryDetailsFieldDataBean.Bean>?
        )

        /**
         * Called when the loaded rows reach the reported total, so paging should stop.
         */
        fun finishLoadMoreWithNoMore()

        fun finishLoadMore()
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {

        /**
         * 请求商品详情
         */
        abstract fun requestDetails(position: Int)

        /**
         * Restarts paging from the first page.
         */
        abstract fun onRefresh()

        abstract fun onLoadMore()
    }

    interface Model : IModel {
        fun requestJewelryDetails(barcode: String, orderNo: String): Observable<StockCheckGoodsDetailsDataBean>
        fun requestJewelryDetailsFields(): Observable<StockJewelryDetailsFieldDataBean>
        /**
         * pageNum is 1-based, as the presenter starts and refreshes at 1.
         */
        fun requestGoodsList(orderNo: String, pageNum: Int, pageSize: Int): Observable<StockCheckGoodsListDataBean>
    }
}
