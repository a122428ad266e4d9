/*
 * Contract for creating return orders. It extends the base create-order contract with a
 * stock-location picker on the view and a stock selection method on the presenter.
 */
package com.fenvinix.store.app.returns.baseCreateReturns

import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderContract
import com.fenvinix.store.app.baseCreateOrder.BaseCreateOrderPresenter

interface BaseCreateReturnsContract {

    interface Model : BaseCreateOrderContract.Model {

    }

    interface View : BaseCreateOrderContract.View {

        fun setStockWindowData(data: List<String?>?, position: Int)
    }

    abstract class Presenter<M : Model, V : View> : BaseCreateOrderPresenter<M, V>() {

        abstract fun setStockName(position: Int)

    }
}
