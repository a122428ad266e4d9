/*
 * Declares the view, presenter and model roles for changing the stored phone number. The presenter
 * validates input and calls the model's requests, then drives the view: startTimer once a code is
 * sent, or finish and postEvent once the change succeeds.
 */
package com.fenvinix.store.modifyPhone

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface ModifyPhoneContract {

    interface View : IView {
        /**
         * 修改成功后发送事件
         */
        fun postEvent(phone: String)
        /**
         * 关闭当前界面
         */
        fun finish()
        fun startTimer()
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onNext(verificationCode: String, phone: String)
        abstract fun onGetVerificationCode(phone:String)
    }

    interface Model : IModel {
        fun requestModifyPhone(oldPhone: String, newPhone: String, verificationCode: String): Observable<CommonBean>
        fun requestGetVerificationCode(phone: String, smsCodeToken: String): Observable<CommonBean>
        /**
         * Reads the current number, which the change request sends as the old one.
         */
        fun getPhone(): String
        fun savePhone(phone: String)
    }
}
