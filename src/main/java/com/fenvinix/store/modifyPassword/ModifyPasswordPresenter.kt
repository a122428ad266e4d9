/*
 * Checks password-reset input in a fixed order and stops at the first failure with a toast. It
 * hashes the secrets and submits them through the model. For a change, the phone comes from the
 * model. For a code request, the phone comes from the caller.
 */
package com.fenvinix.store.modifyPassword

import com.elmeren.engine.constant.MD5_METHOD_STRING
import com.elmeren.engine.constant.MD5_SMD_CODE_STRING
import com.elmeren.engine.util.Md5Utils
import com.elmeren.engine.util.getMD5
import com.fenvinix.base.tools.StringUtils

class ModifyPasswordPresenter(view: ModifyPasswordContract.View, model: ModifyPasswordContract.Model) : ModifyPasswordContract.Presenter(view, model) {

    override fun modifyPassword(password: String, confirmPassword: String, smsCode: String) {
        val phone = model.getPhone()
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码为空！")
            return
        }

        if (!StringUtils.checkPhone(phone)) {
            showToast("手机号码异常！")
            return
        }

        // Trimming drops characters up to a space, so " 12345 " becomes 5 characters and is
        // rejected. Longer codes pass this check.
        if (StringUtils.isEmpty(smsCode) || smsCode.trim { it <= ' ' }.length < 6) {
            showToast("请输入6位验证码！")
            return
        }
        // A password of exactly 6 characters passes, because only lengths below 6 are refused.
        if (StringUtils.isEmpty(password) || password.length < 6) {
            showToast("请输入大于6位的密码！")
            return
        }

        if (StringUtils.isEmpty(confirmPassword) || confirmPassword.length < 6) {
            showToast("请输入大于6位的确认密码！")
            return
        }

        if (password != confirmPassword) {
            showToast("两次输入的密码不相同！")
            return
        }
        // Only this salted MD5 of the password is sent, never the plain text.
        val md5Code = Md5Utils.getMD5Code(password + MD5_METHOD_STRING)

        // On success, the server's msg is shown and the screen closes.
        mySubscribe(model.modifyPassword(phone, md5Code, smsCode)) {
            showToast(it.msg)
            view!!.finish()
        }
    }

    override fun sendSmsCode(phone: String) {
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码为空！")
            return
        }

        if (!StringUtils.checkPhone(phone)) {
            showToast("手机号码异常！")
            return
        }
        // The phone is hashed with a fixed suffix to form the smsCodeToken.
        val md5 = getMD5(phone + MD5_SMD_CODE_STRING)
        mySubscribe(model.sendSmsCode(phone, md5)) {
            view!!.showToast(it.msg)
            view!!.startTimer()
        }
    }
}
