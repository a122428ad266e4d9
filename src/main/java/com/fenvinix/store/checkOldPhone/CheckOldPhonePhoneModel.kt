/*
 * Implements the old-phone model. It reads the stored phone from SPUtils and forwards both
 * requests to ApiService, applying switchThread to each.
 */
package com.fenvinix.store.checkOldPhone

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable

class CheckOldPhonePhoneModel constructor(private val api: ApiService) :
    CheckOldPhoneContract.Model {


    /**
     * Returns "" when no phone is stored, which the presenter's emptiness check rejects.
     */
    override fun getPhone(): String = SPUtils.getString("phone","")

    override fun requestGetVerificationCode(
        phone: String,
        smsCodeToken: String): Observable<CommonBean> = this@CheckOldPhonePhoneModel.api.sendSmsCode(phone,smsCodeToken).switchThread()
    override fun requestVerifyOldPhone(phone: String, verificationCode: String): Observable<CommonBean> = api.requestVerifyOldPhone(phone,verificationCode).switchThread()
}
