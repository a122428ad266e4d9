/*
 * Contract for creating or updating an accessory return. The model adds nothing to the base
 * create-returns model, the view adds three callbacks that receive the return header request, and
 * the presenter ties both to the base create-returns presenter.
 */
package com.fenvinix.store.app.returns.accessoryCreateReturns

import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.store.app.returns.baseCreateReturns.BaseCreateReturnsContract
import com.fenvinix.store.app.returns.baseCreateReturns.BaseCreateReturnsPresenter

interface AccessoryCreateReturnsContract {

    interface Model : BaseCreateReturnsContract.Model

    /**
     * Each callback receives the same header request the presenter has been filling in, so the
     * view sees every field set so far.
     */
    interface View : BaseCreateReturnsContract.View {

        fun showDetails(mItemEntity: RefundEntity.CreateHeadRequest?)

        fun setResult(mItemEntity: RefundEntity.CreateHeadRequest?)

        fun setTvRefundCreateTimeAndCreator(mItemEntity: RefundEntity.CreateHeadRequest?)
    }

    abstract class Presenter<M : Model> : BaseCreateReturnsPresenter<M, View>()

}
