/*
 * Adapts the injected ApiService to the contract's Model. Each call forwards its arguments to the
 * matching service request and applies switchThread to the returned Observable, so the presenter
 * only has to subscribe.
 */
package com.fenvinix.store.findBackPassword

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.login.CheckPhoneExistDataBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class FindBackPasswordModel(private val api: ApiService) : FindbackPasswordContract.Model {

    override fun requestGetVerificationCode(phone: String, smsCodeToken: String): Observable<CommonBean> {
        return api.sendSmsCode(phone, smsCodeToken).switchThread()
    }

    override fun checkPhoneExist(phone: String): Observable<CheckPhoneExistDataBean> {
        return api.checkPhoneExist(phone).switchThread()
    }
}
