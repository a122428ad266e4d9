/*
 * Defines the MVP contract for password recovery. The View exposes button toggles, a countdown,
 * field focus and navigation to the new-password page. The Model returns Observables for the SMS
 * request and the registration check. The abstract Presenter, built on BaseDIPresenter, takes both
 * through its constructor and turns user events into calls on them.
 */
package com.fenvinix.store.findBackPassword

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.login.CheckPhoneExistDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface FindbackPasswordContract {
    interface View : IView {

        /**
         * 启用获取验证码按钮
         */
        fun enableBtnGetVerificationCode()

        /**
         * 禁用获取验证码按钮
         */
        fun disableBtnGetVerificationCode()

        /**
         * 启用下一步按钮
         */
        fun enableBtnNext()

        /**
         * 禁用下一步按钮
         */
        fun disableBtnNext()

        /**
         * 启动定时器
         */
        fun startTimer()

        /**
         * 聚焦输入验证码Ed
         */
        fun focusEdCode()

        /**
         * 显示输入新密码界面
         */
        fun showNewPasswordPage(code: String, phone: String)
    }

    /**
     * Callers derive smsCodeToken themselves; the Model only passes it on.
     */
    interface Model : IModel {
        /**
         * 请求获取验证码
         */
        fun requestGetVerificationCode(phone: String, smsCodeToken: String): Observable<CommonBean>

        /**
         * 验证此账号，是否已经注册
         */
        fun checkPhoneExist(phone: String): Observable<CheckPhoneExistDataBean>
    }

    /**
     * View and model are constructor arguments here, so a presenter cannot be built without both.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * 监听输入变化
         */
        abstract fun onTextChanged(phone: String, code: String)

        /**
         * 点击下一步
         */
        abstract fun onNextClicked(phone: String, code: String)

        /**
         * 点击获取验证码
         */
        abstract fun onGetVerificationCode(phone: String)
    }
}
