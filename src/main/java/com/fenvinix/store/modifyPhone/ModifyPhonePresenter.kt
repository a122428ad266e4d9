/*
 * Validates phone-change input and forwards it to the model. onStart must run first, because it
 * loads the stored old number into phone, and onNext sends that alongside the new number.
 * onGetVerificationCode needs only the new number. Each request reports success through the block
 * passed to mySubscribe.
 */
package com.fenvinix.store.modifyPhone

import com.elmeren.engine.constant.MD5_SMD_CODE_STRING
import com.elmeren.engine.util.getMD5
import com.fenvinix.base.tools.StringUtils

class ModifyPhonePresenter(view: ModifyPhoneContract.View, model: ModifyPhoneContract.Model) :
        ModifyPhoneContract.Presenter(view, model) {

    private var phone = ""

    override fun onStart() {
        phone = model.getPhone()
    }

    /**
     * 提交
     */
    override fun onNext(verificationCode: String, phone: String) {
        // Checks the stored number, not the parameter, so an empty value loaded by onStart stops
        // submission here.
        if(isPhoneInvalid(this.phone)) {
            showToast("旧手机号有误，请重新确认")
            return
        }
        if (isPhoneInvalid(phone)) {
            showToast("手机号不正确，请重新确认")
            return
        }
        if (StringUtils.isEmpty(verificationCode)) {
            showToast("请输入验证码")
            return
        }

        model.requestModifyPhone(this.phone, phone, verificationCode)
            .mySubscribe {
                showToast("手机号修改成功")
                view!!.finish()
                model.savePhone(phone)
                view!!.postEvent(phone)
            }
    }

    private fun isPhoneInvalid(phone: String): Boolean {
        // For example, a 10-digit string fails on length before checkPhone is reached.
        return StringUtils.isEmpty(phone) || phone.length != 11 || !StringUtils.checkPhone(phone)
    }

    /**
     * 获取验证码
     */
    override fun onGetVerificationCode(phone: String) {
        if (isPhoneInvalid(phone)) {
            showToast("手机号码不正确，请重新确认")
            return
        }
        // The SMS token is the MD5 of the number with MD5_SMD_CODE_STRING appended.
        val token = getMD5(phone + MD5_SMD_CODE_STRING)
        model.requestGetVerificationCode(phone, token)
            .mySubscribe {
                view!!.startTimer()
            }
    }
}
