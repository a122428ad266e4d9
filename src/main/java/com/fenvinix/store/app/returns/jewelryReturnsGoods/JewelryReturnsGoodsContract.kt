/*
 * Declares the view, model and presenter roles for the jewelry returns screen, each extending its
 * received-goods base counterpart. The model hands back RxJava Observables for listing, storing
 * and deleting returns and for stock locations. The view takes list rows, single-row removals and
 * display strings for stock place, count and gold weight.
 */
package com.fenvinix.store.app.returns.jewelryReturnsGoods

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.JewelryListEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.jewelry.refund.TotalEntity
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsPresenter

import io.reactivex.Observable

interface JewelryReturnsGoodsContract {
    interface View : BaseReceivedGoodsContract.View {
        fun setTvStockPlace(names: String)
        /**
         * Both values are plain strings, with count first and then gold weight, so swapping them
         * still compiles.
         */
        fun setWeightAndCount(count: String,goldWeight: String)
        fun setAdapterNewData(list: List<JewelryListEntity>)
        fun addAdapterData(list: List<JewelryListEntity>)
        /**
         * The position is a list index in the view, the same index Presenter.delRejectedOrder
         * receives.
         */
        fun removeItem(position: Int)
    }
    interface Model : BaseReceivedGoodsContract.Model {
        fun getRejecedOrderList(request: RefundRequest.HomeRequest): Observable<BaseEntity<JewelryEntity>>
        fun storeRejected(params: RefundRequest.Params?): Observable<BaseEntity<TotalEntity>>
        fun delRejectedOrder(orderNo: String): Observable<CommonBean>
        fun getStockLocation(): Observable<BaseEntity<List<String>>>
    }
    /**
     * Binds this contract's View and Model into BaseReceivedGoodsPresenter's type parameters, so
     * any concrete presenter must implement delRejectedOrder.
     */
    abstract class Presenter(view: JewelryReturnsGoodsContract.View, model: JewelryReturnsGoodsContract.Model) : BaseReceivedGoodsPresenter<View, Model>(view, model) {
        /**
         * The position refers to the view's row, while only orderNo matches
         * Model.delRejectedOrder's parameter.
         */
        abstract fun delRejectedOrder(position: Int, orderNo: String)
    }
}
