/*
 * Defines the set-password MVP contract: the presenter is started with a phone and checks both
 * entries on confirm, and the model sends phone and password as an Observable of CommonBean.
 */
package com.fenvinix.store.setPassword

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import io.reactivex.Observable

interface SetPasswordContract {


    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * Must run before onConfirm, which needs this phone.
         */
        abstract fun onStart(phone: String?)

        abstract fun onConfirm(password: String, confirmPassword: String)
    }

    interface View : IView {

        fun updatePhone(phone: String?)

        fun showMain()
    }

    interface Model : IModel {

        // 修改密码
        fun requestSetPassword(phone: String, password: String): Observable<CommonBean>

    }
}
