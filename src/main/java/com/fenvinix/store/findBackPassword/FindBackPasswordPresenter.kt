/*
 * Drives the password-recovery screen. As the phone and code fields change, it enables or disables
 * the View's buttons, and it checks input before opening the new-password page. A code request
 * first asks the Model whether the number is registered. Only then does it send an SMS request
 * signed with an MD5 token, and on success it starts the View's countdown. Every step reads view
 * with !!, so these methods must only run while a view is attached.
 */
package com.fenvinix.store.findBackPassword

import com.elmeren.engine.constant.MD5_SMD_CODE_STRING
import com.elmeren.engine.util.getMD5
import com.fenvinix.base.tools.StringUtils

class FindBackPasswordPresenter(view: FindbackPasswordContract.View, model: FindbackPasswordContract.Model) : FindbackPasswordContract.Presenter(view, model) {

    override fun onTextChanged(phone: String, code: String) {
        // The Next button is only updated when the phone has 11 characters; otherwise only the
        // code button is disabled, and Next keeps whatever state it last had.
        if (isValid(phone)) {
            view!!.enableBtnGetVerificationCode()
            if (code.isNotEmpty()) {
                view!!.enableBtnNext()
            } else {
                view!!.disableBtnNext()
            }
        } else {
            view!!.disableBtnGetVerificationCode()
        }
    }

    override fun onNextClicked(phone: String, code: String) {
        if (!isValid(phone)) {
            showToast("请输入11位电话号码！")
            return
        }
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码")
            return
        }
        view!!.showNewPasswordPage(code, phone)
    }

    override fun onGetVerificationCode(phone: String) {
        // The length check runs before checkPhone, so a 10-character input gets the length toast,
        // not the format toast.
        if (StringUtils.isEmpty(phone) || phone.length != 11) {
            showToast("请输入11位电话号码！")
            return
        }
        if (!StringUtils.checkPhone(phone)) {
            showToast("请输入正确的电话号码！")
            return
        }
        //检测此账号，是否已经注册
        model.checkPhoneExist(phone)
                .onResponse {
                    // A data value that matches neither flag falls through every branch, and
                    // nothing is shown.
                    when {
                        it.data == FLAG_PHONE_EXISTS -> getVerificationCode(phone)
                        it.data == FLAG_PHONE_NOT_EXISTS -> view!!.showToast("此号码还未注册")
                    }
                }
    }

    private fun getVerificationCode(phone: String) {
        if (StringUtils.isEmpty(phone) || phone.length != 11) {
            showToast("请输入11位电话号码！")
            return
        }
        if (!StringUtils.checkPhone(phone)) {
            showToast("请输入正确的电话号码！")
            return
        }
        // The token is the MD5 of the phone followed by MD5_SMD_CODE_STRING; the phone and the
        // token are sent together.
        val smsCodeToken = getMD5(phone + MD5_SMD_CODE_STRING)
        model.requestGetVerificationCode(phone, smsCodeToken)
                .mySubscribe({
                    // The timer and focus change happen only in the success callback, so a failed
                    // send leaves the button free to press again.
                    view!!.startTimer()
                    view!!.focusEdCode()
                })
    }

    private fun isValid(phone: String): Boolean {
        // This checks length only, not checkPhone, so any 11 characters enable the buttons; the
        // format is checked later in onGetVerificationCode.
        return phone.isNotEmpty() && phone.length == 11
    }
}
