/*
 * Specializes the create-returns contract for jewelry. The presenter fixes its view type to this
 * View, and the view gains three callbacks that receive the refund entity being edited, which may
 * be null.
 */
package com.fenvinix.store.app.returns.jewelryCreateReturns

import com.fenvinix.base.entity.jewelry.refund.RefundRequest
import com.fenvinix.store.app.returns.baseCreateReturns.BaseCreateReturnsContract
import com.fenvinix.store.app.returns.baseCreateReturns.BaseCreateReturnsPresenter

interface JewelryCreateReturnsContract {

    abstract class Presenter<M : Model> : BaseCreateReturnsPresenter<M, View>()

    interface Model : BaseCreateReturnsContract.Model {
    }

    interface View : BaseCreateReturnsContract.View {
        fun setResult(mItemEntity: RefundRequest.MyEntity?)
        fun setTvCancelAndNext(mItemEntity: RefundRequest.MyEntity?)
        fun showDetails(mItemEntity: RefundRequest.MyEntity?)
    }
}
