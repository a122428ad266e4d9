/*
 * Declares the roles for setting a new password after verification. The presenter gates the login
 * button while the user types. On submit it asks the model to change the password and then log in,
 * and the view moves to the main screen once user data is saved.
 */
package com.fenvinix.store.newPassword

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.UserEntity

import io.reactivex.Observable

interface NewPasswordContract {

    interface View : IView {
        fun disableBtnLogin()
        fun enableBtnLogin()
        fun updateAccount(phone: String)
        fun showMain()

    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onLogin(phone: String, password: String, confirmPassword: String)
        abstract fun onTextChanged(password: String, confirmPassword: String)
    }

    interface Model : IModel {
        fun modifyPassword(
            phone: String,
            pwd: String,
            smsCode: String
        ): Observable<CommonBean>

        fun login(phone: String, pwd: String): Observable<BaseEntity<UserEntity>>
        fun saveUserInfo(data: UserEntity)
    }
}
