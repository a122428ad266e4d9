/*
 * Declares an empty MVP contract whose View, Model and generic Presenter add nothing beyond the
 * base interfaces and BaseDIPresenter.
 */
package com.fenvinix.store.memberManagement.memberAdvancedSearch.baseAddress

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface BaseAddressContract {
    interface View : IView {

    }

    interface Model : IModel {

    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BaseDIPresenter<V, M>(view, model) {

    }
}
