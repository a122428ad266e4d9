/*
 * Declares the store-level salesperson list screen, where the model emits the list as an RxJava
 * Observable and the presenter passes its beans to the view.
 */
package com.fenvinix.store.memberManagement.followUpStore

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface FollowUpStoreContract {
    interface View : IView {
        fun updateList(list: List<FollowUpSalerListDataBean.Bean>)
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model)

    interface Model : IModel {
        fun requestFollowUpSalerList(): Observable<FollowUpSalerListDataBean>
    }
}
