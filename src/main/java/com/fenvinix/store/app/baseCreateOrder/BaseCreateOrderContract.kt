/*
 * Defines the model, view and presenter contract for an order-creation screen. The model returns
 * cabinet groups for a shop name, a store list and stock locations as RxJava observables. The view
 * has setters and pop-up windows for shop, group, order number, stock name and refund date. The
 * presenter handles group and shop selection, cancel, next and refund time.
 */
package com.fenvinix.store.app.baseCreateOrder

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface BaseCreateOrderContract {

    interface Model : IModel{
        /**
         * The groups emitted depend on the shop name passed in.
         */
        fun listCabinetGroup(shopName: String):Observable<BaseEntity<List<String>>>
        fun store(): Observable<StringListDataBean>
        fun getStockLocation(): Observable<BaseEntity<List<String>>>
    }

    interface View : IView {
        fun setShopName(shopName: String?)
        fun setGroup(groupName: String?)
        fun setShopWindowData(data: List<String?>?, shopNameSelected: Int)
        fun setStockGroupAndShopNameWindowSelection(position: Int)
        fun setStockName(stockName:String)
        fun setOrderNo(invoicesNo: String?)
        fun setGroupPopData(data: List<String?>?)
        fun setGroupSelection(groupName: String?)
        fun showShopNameWindow(view: android.view.View)
        fun showGroupWindow()
        fun finish()
        fun setRefundDate(date: String?)
        fun setTvRefundCreateAndCreator(data: String?)
    }

    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {
        abstract fun onSelectGroup()
        abstract fun onCancel()
        abstract fun next()
        abstract fun setRejectGroup(groupName:String?)
        abstract fun setShopName(position:Int)
        abstract fun onSelectShopName(v:android.view.View)
        abstract fun setRefundTime(date:String)
    }

}
