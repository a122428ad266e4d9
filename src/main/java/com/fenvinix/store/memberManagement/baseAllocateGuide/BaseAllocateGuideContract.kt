/*
 * Declares the contract for allocate-guide screens: the view can finish and show the sort
 * direction, and presenters must handle sort changes and confirmation.
 */
package com.fenvinix.store.memberManagement.baseAllocateGuide

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface BaseAllocateGuideContract {
    interface Model : IModel {
    }

    interface View : IView {
        fun finish()
        fun updateTvSortTitle(isDescending: Boolean)
    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) : BaseDIPresenter<V, M>(view, model) {
        abstract fun onSortChanged()
        abstract fun onConfirm()
    }
}
