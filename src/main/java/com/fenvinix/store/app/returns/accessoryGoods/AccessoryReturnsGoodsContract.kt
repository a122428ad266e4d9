/*
 * Declares the view, model and presenter roles for the accessory return-order screen, each
 * extending its received-goods counterpart. The presenter runs model calls and passes the results
 * to the view. The view's list methods either replace or append rows, and its summary setters show
 * the totals and the chosen stock place.
 */
package com.fenvinix.store.app.returns.accessoryGoods

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.JewelryEntity
import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.base.entity.jewelry.refund.TotalEntity
import com.fenvinix.base.entity.store.Jewelry
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsContract
import com.fenvinix.store.app.receivedGoods.BaseReceivedGoodsPresenter

import io.reactivex.Observable

/**
 * 退货申请
 */
interface AccessoryReturnsGoodsContract {

    interface View : BaseReceivedGoodsContract.View {
        fun removeItem(position: Int)
        fun setWeightAndCount(count: String?, goldWeight: String?)
        fun addAdapterData(list: List<Jewelry.ListItemEntity>)
        fun setAdapterNewData(list: List<Jewelry.ListItemEntity>)
        fun setTvStockPlace(names: String)
    }

    /**
     * Requests for listing, saving, deleting and stock locations. Each returns an Observable that
     * the presenter subscribes to.
     */
    interface Model : BaseReceivedGoodsContract.Model {
        fun getRejecedOrderList(request: RefundRequest.HomeRequest): Observable<BaseEntity<JewelryEntity>>
        fun storeRejected(params: RefundRequest.Params?): Observable<BaseEntity<TotalEntity>>
        fun findList(request: Jewelry.Request?): Observable<BaseEntity<Jewelry.ListEntity>>
        fun delRejectedOrder(orderNo: String): Observable<CommonBean>
        fun getStockLocation(): Observable<BaseEntity<List<String>>>
    }

    abstract class Presenter(view: View, model: Model) : BaseReceivedGoodsPresenter<View, Model>(view, model) {
        /**
         * Deletion takes the row position as well as the order number, so the view can drop that
         * row once the call succeeds.
         */
        abstract fun delRejectedOrder(position: Int, orderNo: String)
    }
}
