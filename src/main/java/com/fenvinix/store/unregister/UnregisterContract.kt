/*
 * Defines the account-unregister contract. The presenter reads the stored phone from the Model and
 * requests an SMS code, then unregisters with the entered code, using the View's timer, login and
 * finish steps.
 */
package com.fenvinix.store.unregister

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface UnregisterContract {
    interface View : IView {
        fun updatePhone(phone: String)
        fun startTimer()
        fun showLogin(bean: CommonBean)

        fun finish()
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(view, model) {
        abstract fun onSendSmsCode()
        abstract fun onUnregister(smsCode: String)
    }

    interface Model : IModel {
        val phone: String
        /**
         * The caller derives smsCodeToken from the phone number.
         */
        fun sendSmsCode(phone: String, smsCodeToken: String): Observable<CommonBean>
        fun clearAppData()
        fun unregister(phone: String, smsCode: String): Observable<CommonBean>
    }
}
