/*
 * Contract for the key authorization details screen. The model declares no operations, the view
 * fills in or edits a single list item, and the presenter exposes only an edit action.
 */
package com.fenvinix.store.system.keyAuth.details

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean

interface KeyAuthDetailsContract {
    interface Model: IModel {

    }

    interface View: IView {
        fun fillDetails(item: KeyAuthorizeDataBean.DataBean.DataListBean)

        fun showEdit(item: KeyAuthorizeDataBean.DataBean.DataListBean)
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(
            view,
            model
        ) {
        abstract fun onEdit()
    }
}
