/*
 * Drives the new-password screen in two stages. onStart reads the account and verification code
 * from the intent extras, and it must run before the other methods, which depend on those fields.
 * onLogin validates the input and hashes the password, then calls modifyPassword. Only on success
 * does it log in with the same hash, saving user data before showing the main screen.
 */
package com.fenvinix.store.newPassword

import com.elmeren.engine.constant.MD5_METHOD_STRING
import com.elmeren.engine.util.Md5Utils
import com.fenvinix.base.tools.StringUtils

class NewPasswordPresenter(view: NewPasswordContract.View, model: NewPasswordContract.Model) :
        NewPasswordContract.Presenter(view, model) {
    private var code = ""
    private var phone = ""

    override fun onStart() {
        phone = getIntent()?.getStringExtra(DATA_KEY_ACCOUNT) ?: ""
        code = getIntent()?.getStringExtra(DATA_KEY_VERIFICATION_CODE) ?: ""
        view!!.updateAccount(phone)
    }

    override fun onTextChanged(password: String, confirmPassword: String) {
        // Uses the phone loaded from the intent, not anything typed, so an account that isn't 11
        // characters long keeps the button disabled.
        if (phone.isEmpty() || phone.length != 11) {
            view!!.disableBtnLogin()
            return
        }
        // Lengths are counted after trimming: "12345 " trims to 5 and disables the button, while
        // "abc123" passes.
        if (StringUtils.isEmpty(password) || password.trim().length < LENGTH_MIN_PASSWORD) {
            view!!.disableBtnLogin()
            return
        }
        if (StringUtils.isEmpty(confirmPassword) || confirmPassword.trim().length < LENGTH_MIN_PASSWORD) {
            view!!.disableBtnLogin()
            return
        }
        view!!.enableBtnLogin()
    }

    override fun onLogin(phone: String, password: String, confirmPassword: String) {
        // 检测手机号
        if (StringUtils.isEmpty(phone) || phone.length != 11) {
            showToast("请输入11位电话号码！")
            return
        }

        // 检测验证码
        if (StringUtils.isEmpty(code) || code.trim().length < LENGTH_VERIFICATION_CODE) {
            showToast("请输入6位验证码！")
            return
        }

        // 检测密码
        if (StringUtils.isEmpty(password) || password.length < LENGTH_MIN_PASSWORD) {
            showToast("请输入大于6位的密码！")
            return
        }

        // 检测确认密码
        if (StringUtils.isEmpty(confirmPassword) || confirmPassword.length < LENGTH_MIN_PASSWORD) {
            showToast("请输入大于6位的确认密码！")
            return
        }

        // 检查两次密码是否一致
        if (password != confirmPassword) {
            showToast("两次输入的密码不相同！")
            return
        }
        // The same hash goes to both modifyPassword and login, so the login matches the newly set
        // password.
        val encryptPwd = Md5Utils.getMD5Code(password + MD5_METHOD_STRING)

        model.modifyPassword(phone, encryptPwd, code)
            .mySubscribe {
                login(phone, encryptPwd)
            }
    }

    private fun login(phone: String, password: String) {
        model.login(phone, password)
            .mySubscribe {
                // A response without data skips saving and navigation without any message.
                it.data?.run {
                    model.saveUserInfo(this)
                    showToast("密码修改成功")
                    view!!.showMain()
                }
            }
    }
}
