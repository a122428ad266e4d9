/*
 * Declares the contract for a returns goods detail screen: the presenter tracks a selected index
 * and the list size, and the view receives the index.
 */
package com.fenvinix.store.app.returns.baseGoodsDetails

import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface BaseReturnsGoodsDetailsContract {
    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {
        abstract fun setIndex(i: Int)
        abstract fun getListSize(): Int

    }

    interface Model : IModel {
    }

    interface View : IView {

        fun setIndex(i: Int)
    }
}
