/*
 * MVP contract for a paged list of stock-check orders. The model fetches stores and one page of
 * orders at a time, the presenter drives paging, and the view shows or appends each page.
 */
package com.fenvinix.store.stockCheck.list

import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockCheck.StockCheckDataBean

import io.reactivex.Observable

interface StockCheckOrdersContract {
    interface View : IView {
        fun setAdapterNewData(list: List<StockCheckDataBean.Bean>?)
        fun addAdapterData(list: List<StockCheckDataBean.Bean>?)
        fun finishRefresh()
        /**
         * Called instead of finishRefresh once the presenter decides no further page exists.
         */
        fun finishRefreshWithNoMore()
    }

    interface Model : IModel {
        fun requestStockCheckingOrders(
            pageNum: Int,
            pageSize: Int,
            stores: List<String>?
        ): Observable<StockCheckDataBean>

        fun requestStores(): Observable<StoreDataBean>
    }

    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun requestOrders()
        abstract fun onRefresh()
        abstract fun onLoadMore()
    }
}
