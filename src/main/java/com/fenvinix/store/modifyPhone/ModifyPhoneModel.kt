/*
 * Implements the phone-change model. Both requests go through ApiService with switchThread
 * applied. The current number is read from and written to SPUtils under the key "phone", so
 * getPhone returns what savePhone last stored, or an empty string if nothing was saved.
 */
package com.fenvinix.store.modifyPhone

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class ModifyPhoneModel(private val api: ApiService) : ModifyPhoneContract.Model {
    override fun requestGetVerificationCode(
        phone: String,
        smsCodeToken: String
    ): Observable<CommonBean> {
        return api.sendSmsCode(phone, smsCodeToken).switchThread()
    }

    override fun getPhone(): String = SPUtils.getString("phone", "")

    override fun requestModifyPhone(
        oldPhone: String,
        newPhone: String,
        verificationCode: String
    ): Observable<CommonBean> {
        return api.requestModifyPhone(oldPhone, newPhone, verificationCode).switchThread()

    }

    override fun savePhone(phone: String) {
        SPUtils.putString(AppContextUtils.getContext(), "phone", phone)
    }
}
