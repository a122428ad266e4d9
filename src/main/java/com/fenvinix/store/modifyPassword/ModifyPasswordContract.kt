/*
 * Defines the MVP contract for password reset. The View asks the Presenter to send an SMS code or
 * change the password. The Presenter checks input, calls the Model's observables, and then drives
 * the View's timer or finish.
 */
package com.fenvinix.store.modifyPassword

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface ModifyPasswordContract {

    interface Model : IModel {
        fun modifyPassword(phone: String, password: String, smsCode: String): Observable<CommonBean>

        fun sendSmsCode(phone: String, smsCodeToken: String): Observable<CommonBean>

        /**
         * Supplies the stored phone number, so the password change never takes the phone from the
         * user.
         */
        fun getPhone(): String
    }

    interface View : IView {
        fun startTimer()

        fun finish()
    }

    /**
     * Binds the view and the model through BaseDIPresenter, so subclasses use its view and model.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun sendSmsCode(phone: String)

        abstract fun modifyPassword(password: String, confirmPassword: String, smsCode: String)
    }

}
