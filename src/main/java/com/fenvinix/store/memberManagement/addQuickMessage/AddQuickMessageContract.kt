/*
 * Declares the MVP contract for the quick-message add/edit screen. The view exposes setters for
 * the text field, the character counter, the maximum-length label and the complete button. The
 * presenter takes text changes and confirmation. The model submits a list of
 * QuickMessageListBean.Bean and returns an Observable of CommonBean.
 */
package com.fenvinix.store.memberManagement.addQuickMessage

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean

import io.reactivex.Observable

interface AddQuickMessageContract {

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {

        abstract fun onTextChanged(content: String)

        abstract fun onConfirm(content: String)
    }

    interface View : IView {

        fun updateTvMax(max: Int)

        fun updateTvCount(length: Int)

        fun updateEdContent(content: String)

        fun setResult()

        fun disableBtnComplete()

        fun enableBtnComplete()
    }

    interface Model : IModel {

        fun requestAddQuickMessage(list: List<QuickMessageListBean.Bean>): Observable<CommonBean>
    }
}
