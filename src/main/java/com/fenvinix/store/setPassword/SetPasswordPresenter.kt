package com.fenvinix.store.setPassword

import com.elmeren.engine.constant.MD5_METHOD_STRING
import com.elmeren.engine.util.Md5Utils

/**
 * Used as the minimum trimmed length: "12345" is rejected, "123456" passes.
 */
const val MAX_LENGTH_PASSWORD = 6

class SetPasswordPresenter(view: SetPasswordContract.View,
                           model: SetPasswordContract.Model) : SetPasswordContract.Presenter(view, model) {


    override fun onStart() {

    }

    private var phone: String? = null
    /**
     * Validates and submits a new password for the phone stored here, toasting at the first failed
     * check and showing main after the request.
     */
    override fun onStart(phone: String?) {
        this.phone = phone
        view!!.updatePhone(phone)
    }

    override fun onConfirm(password: String, confirmPassword: String) {
        // The local copy lets the null check smart-cast phone to String.
        val phone = phone
        if (phone == null ||phone.trim().isEmpty()) {
            showToast("账户信息有误，无法设置密码")
            return
        }
        if (password.trim().isEmpty()) {
            showToast("请输入新密码")
            return
        }
        if (password.trim().length < MAX_LENGTH_PASSWORD) {
            showToast("密码不能少于${MAX_LENGTH_PASSWORD}位")
            return
        }
        if (confirmPassword.trim().isEmpty()) {
            showToast("请再次输入新密码")
            return
        }
        // Compared untrimmed, so "abc123 " and "abc123" do not match.
        if (password != confirmPassword) {
            showToast("两次输入的密码不匹配，请重新确认")
            return
        }
        // Only the MD5 of password plus MD5_METHOD_STRING is sent; the callback toasts success and
        // calls showMain.
        mySubscribe(model.requestSetPassword(phone, Md5Utils.getMD5Code(password + MD5_METHOD_STRING))) {
            showToast("设置密码成功")
            view!!.showMain()
        }
    }
}
