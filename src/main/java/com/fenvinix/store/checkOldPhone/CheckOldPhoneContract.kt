/*
 * Declares the contract for checking the current phone number. The model reads the stored phone
 * and sends code and verification requests. The presenter validates input before calling them, and
 * the view shows the masked number, starts its timer and opens phone modification.
 */
package com.fenvinix.store.checkOldPhone

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface CheckOldPhoneContract {

    interface View : IView {
        fun showModifyPhone()

        fun initPhone(phone: String?)

        fun startTimer()
    }

    interface Model : IModel {
        /**
         * The presenter builds smsCodeToken from the phone number.
         */
        fun requestGetVerificationCode(phone: String, smsCodeToken: String): Observable<CommonBean>
        fun requestVerifyOldPhone(phone: String, verificationCode: String): Observable<CommonBean>
        fun getPhone(): String
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        /**
         * Receives the code the user typed.
         */
        abstract fun onNext(verificationCode: String)
        abstract fun onGetVerificationCode()
    }
}
