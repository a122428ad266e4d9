/*
 * MVP contract for the stock check order details screen: the model fetches details by order
 * number, the presenter hands the result to the view's fillDetails, and onShowGoodsDetails asks
 * the view to open goods details for that same order number.
 */
package com.fenvinix.store.stockCheck.details

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.stockCheck.StockCheckDetailsDataBean

import io.reactivex.Observable

interface StockCheckOrderDetailsContract {
    interface View : IView {
        fun fillDetails(data: StockCheckDetailsDataBean.Bean?)
        fun showGoodsDetails(orderNo: String)
    }

    interface Model : IModel {
        fun requestDetails(orderNo: String): Observable<StockCheckDetailsDataBean>
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onShowGoodsDetails()
    }
}
