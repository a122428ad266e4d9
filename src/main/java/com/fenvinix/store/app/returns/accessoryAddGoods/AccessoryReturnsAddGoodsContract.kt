/*
 * Defines the screen for adding accessory goods to a return. The view shows and refreshes one row
 * of a list of return-detail beans at a position. The model looks up a product by code and
 * recalculates a row's amounts, both as observables of wrapped beans. The presenter ties both onto
 * the shared add-goods presenter base.
 */
package com.fenvinix.store.app.returns.accessoryAddGoods

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.entity.refund.DetailEntity
import com.fenvinix.store.app.returns.baseReturnsAddGoods.BaseReturnsAddGoodsContract
import com.fenvinix.store.app.returns.baseReturnsAddGoods.BaseReturnsAddGoodsPresenter

import io.reactivex.Observable

interface AccessoryReturnsAddGoodsContract {
    interface View : BaseReturnsAddGoodsContract.View {
        /**
         * The index can be -1 when no position was passed in, and data can be null.
         */
        fun showIndex(index: Int, data: ArrayList<DetailEntity.RefundDetailsBean.ListBean>?)
        fun setAdapterData(data: DetailEntity.RefundDetailsBean.ListBean, index: Int)
        fun finish()
    }

    interface Model : BaseReturnsAddGoodsContract.Model {
        fun queryByProCode(proCode: String, shopName: String?, saleOrg: String?): Observable<BaseEntity<DetailEntity.RefundDetailsBean.ListBean>>
        fun amountCount(request: DetailEntity.DetailVoRequest): Observable<BaseEntity<DetailEntity.RefundDetailsBean.ListBean>>
    }

    abstract class Presenter<M : Model> : BaseReturnsAddGoodsPresenter<M, View>()
}
