/*
 * Drives the old-phone check. onStart caches the stored phone and shows it masked. Sending a code
 * and verifying one both validate that cached phone first, show a toast and stop if it is invalid,
 * and update the view in their success callbacks.
 */
package com.fenvinix.store.checkOldPhone

import com.elmeren.engine.constant.MD5_SMD_CODE_STRING
import com.elmeren.engine.util.getMD5
import com.fenvinix.base.tools.StringUtils

class CheckOldPhonePresenter(view: CheckOldPhoneContract.View, model: CheckOldPhoneContract.Model) :
    CheckOldPhoneContract.Presenter(view, model) {
    override fun onStart() {
        initPhone()
    }

    /**
     * Only onStart assigns this field.
     */
    private var phone : String = ""

    private fun initPhone() {
        phone = model.getPhone()
        val s = StringUtils.hiddenPhoneNo(phone)
        view!!.initPhone(s)
    }


    override fun onNext(verificationCode: String) {
        if (isPhoneInvalid(phone)) {
            showToast("手机号不正确，请重新确认")
            return
        }

        // Only emptiness is checked here; the code's length and format are not checked.
        if (StringUtils.isEmpty(verificationCode)) {
            showToast("请输入验证码")
            return
        }
        // showModifyPhone runs only in the callback given to mySubscribe.
        mySubscribe(model.requestVerifyOldPhone(phone, verificationCode)
        ) { view!!.showModifyPhone()}

    }


    override fun onGetVerificationCode() {
        if (isPhoneInvalid(phone)) {
            showToast("手机号码不正确，请重新确认");
            return
        }

        // SMS token: MD5 of the phone number plus a fixed suffix
        val md5 = phone + MD5_SMD_CODE_STRING
        mySubscribe(
            model.requestGetVerificationCode(phone, getMD5(md5))
        ) { view!!.startTimer() }


    }

    private fun isPhoneInvalid(
        phone: String
    ): Boolean {
        // A number passes only if it is non-empty, exactly 11 characters long and accepted by
        // checkPhone. For example, a 10-digit number fails on length before checkPhone runs.
        return (StringUtils.isEmpty(phone) || phone.length != 11 || !StringUtils.checkPhone(
            phone
        ))
    }
}
