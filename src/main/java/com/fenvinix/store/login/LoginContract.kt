/*
 * Declares the three roles of the login screen's MVP split: the view only changes widgets or
 * navigates, the model returns Observables of server responses and reads or writes local config
 * and flags, and the presenter turns user events into calls on both. The presenter keeps the
 * current login mode and decides which view methods to call after each model result.
 */
package com.fenvinix.store.login

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.UserEntity
import io.reactivex.Observable

interface LoginContract {

    interface View : IView {
        /**
         * Shown only in password mode and hidden again when the user switches back to code login.
         */
        fun showBtnForgetPassword()

        /**
         *账号登陆按钮变灰
         */
        fun disableBtnPasswordLogin()

        /**
         * 修改登陆按钮内容
         * 按钮：一键登录
         * 按钮：登陆
         */
        fun changeBtnLoginText(text: String)

        /**
         * 修改密码框提示文字
         */
        fun changeEdPasswordHint(hint: String)

        /**
         * 控制密码框(正文)显示
         */
        fun showEdPassword()

        fun hideBtnForgetPassword()

        /**
         * 显示验证码输入框
         */
        fun showEdVerificationCode()

        /**
         * 跳转至主页
         *
         * @param entity 用户信息
         */
        fun showHomeActivity(entity: UserEntity)

        /**
         * 显示是否设置密码弹框
         * @param user 用户信息
         *
         */
        fun showSetPasswordDialog(user: UserEntity, phone: String)


        /**
         * Called when switching to password mode, together with enabling the password-login
         * button.
         */
        fun hideHintGetVerificationCode()

        /**
         * 账号登陆按钮可点击
         */
        fun enableBtnPasswordLogin()

        /**
         * 开始获取验证码后的倒计时
         */
        fun startTimer()

        /**
         * 恢复初始状态（切换环境）
         */
        fun clearCipher()

        /**
         * 验证码获取按钮可点击
         */
        fun enableBtnGetVerificationCode()
    }

    interface Model : IModel {

        /**
         * smsCodeToken is an MD5 digest the presenter derives from the phone number, and the
         * presenter starts the countdown timer from this Observable's callback.
         */
        fun requestGetVerificationCode(phone: String, smsCodeToken: String): Observable<CommonBean>

        /**
         * Both login calls wrap the user in BaseEntity, whose data may be null, so the presenter
         * checks it before saving.
         */
        fun loginByPhone(phone: String, verificationCode: String): Observable<BaseEntity<UserEntity>>

        /**
         * pwd is already an MD5 digest, not the typed text.
         */
        fun login(phone: String, pwd: String): Observable<BaseEntity<UserEntity>>

        fun saveUserInfo(user: UserEntity)

        fun getConfig(): JqzBaseConfig?

        fun saveConfig(jqzBaseConfig: JqzBaseConfig)

        /**
         * Stays true until saveNeedsSetPasswordDialog has been called, and together with the
         * user's pwd flag it decides whether code login ends in the set-password dialog.
         */
        fun getNeedsShowSetPasswordDialog(): Boolean

        /**
         *不要再显示设置密码弹框
         */
        fun saveNeedsSetPasswordDialog()

    }

    /**
     * Entry points the view calls on user events; onLogin dispatches on whichever login mode was
     * chosen last.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onLoginByPhoneClicked()
        abstract fun onLoginByPasswordClicked()
        abstract fun onGetVerificationCode(phone: String)
        abstract fun onNotSavePassword()
        abstract fun onEditTextChanged(content: CharSequence, account: String, password: String)
        abstract fun onLogin(phone: String, password: String, verificationCode: String, isAgree: Boolean)
    }

}
