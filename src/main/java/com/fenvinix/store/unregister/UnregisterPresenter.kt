/*
 * Checks the stored phone, and for unregister the entered code, before calling the Model. The
 * first failed check shows a toast and stops. Sending a code starts the View's countdown, and a
 * successful unregister clears local app data before passing the response to showLogin.
 */
package com.fenvinix.store.unregister

import com.elmeren.engine.constant.MD5_SMD_CODE_STRING
import com.elmeren.engine.util.getMD5
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils

class UnregisterPresenter(view:UnregisterContract.View, model:UnregisterContract.Model):UnregisterContract.Presenter(view, model) {

    override fun onStart() {
        val phone = getModel().phone
        MyLogger.e("onStart---phone: $phone")
        getView()!!.updatePhone(phone)
    }

    override fun onUnregister(smsCode: String) {
        val phone = getModel().phone
        if (StringUtils.isEmpty(phone)){
            showToast("手机号码为空！")
        }else if (!StringUtils.checkPhone(phone)){
            showToast("手机号码不正确！")
        }else if (StringUtils.isEmpty(smsCode) || smsCode.trim { it <= ' ' }.length < 6){
            showToast("请输入6位验证码！")
        }else{
            getModel().unregister(phone, smsCode).mySubscribe {
                showToast(it.msg)
                // Local data is cleared first; only then does the View move to login with the
                // server's response.
                getModel().clearAppData()
                getView()!!.showLogin(it)
            }
        }

    }

    override fun onSendSmsCode() {
        val phone = getModel().phone
        if (StringUtils.isEmpty(phone)){
            showToast("手机号码为空！")
        }else if (!StringUtils.checkPhone(phone)){
            showToast("手机号码异常！")
        }else{
            // The server expects the MD5 of the phone number plus a shared salt
            val smsCodeToken = getMD5(phone + MD5_SMD_CODE_STRING)
            getModel().sendSmsCode(phone, smsCodeToken).mySubscribe {
                showToast(it.msg)
                getView()!!.startTimer()
            }

        }
    }
}
