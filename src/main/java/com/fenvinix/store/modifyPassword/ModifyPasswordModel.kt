/*
 * Backs the password-reset contract with ApiService calls and the phone stored in
 * SharedPreferences. switchThread is applied to both request observables before the presenter
 * subscribes.
 */
package com.fenvinix.store.modifyPassword

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class ModifyPasswordModel(private val api: ApiService) : ModifyPasswordContract.Model {
    override fun modifyPassword(phone: String, password: String, smsCode: String): Observable<CommonBean> {
        return api.modifyPassword(phone, password, smsCode).switchThread()
    }

    override fun sendSmsCode(phone: String, smsCodeToken: String): Observable<CommonBean> {
        return api.sendSmsCode(phone, smsCodeToken).switchThread()
    }

    override fun getPhone(): String {
        // Returns the empty string when no "phone" entry is saved, and the presenter then rejects
        // it as empty.
        return SPUtils.getString(AppContextUtils.getContext(), "phone", "")
    }

}
