/*
 * Implements the unregister Model over ApiService and shared preferences. The phone and session
 * token come from the "phone" and "token" keys, and both network calls are returned through
 * switchThread.
 */
package com.fenvinix.store.unregister

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.app.AppUtils
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class UnregisterModel(private val api: ApiService): UnregisterContract.Model {
    override val phone: String
        get() = SPUtils.getString(AppContextUtils.getContext(), "phone", "")

    override fun sendSmsCode(phone: String, smsCodeToken: String): Observable<CommonBean> {
        return api.sendSmsCode(phone, smsCodeToken).switchThread()
    }
    override fun clearAppData() {
        AppUtils.clearAppData()
    }
    override fun unregister(phone: String, smsCode: String): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        return api.unregister(token, phone, smsCode).switchThread()
    }

}
