/*
 * Defines the MVP contract for the service store list: a suspending model call returns a
 * ServiceStoreListBean, and the view takes a nullable store count and a nullable list of strings.
 */
package com.fenvinix.store.serviceStore

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.chatSettings.ServiceStoreListBean

interface ServiceStoreListContract {

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model)

    interface View : IView {
        fun updateList(storeList: List<String>?)

        fun updateStoreCount(storeCount: Int?)

    }

    interface Model : IModel {

        suspend fun requestServiceStoreList(): ServiceStoreListBean

    }
}
