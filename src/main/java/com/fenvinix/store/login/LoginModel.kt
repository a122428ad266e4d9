/*
 * Implements the login model over the remote ApiService, SPUtils preferences and the LitePal
 * database. Network calls go through switchThread and come back as Observables, while the config
 * and the set-password-dialog flag are read and written synchronously.
 */
package com.fenvinix.store.login

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils
import io.reactivex.Observable
import org.litepal.LitePal

class LoginModel(private val api: ApiService) : LoginContract.Model {

    override fun saveNeedsSetPasswordDialog() {
        // Stored as false, and nothing in this class sets it back to true.
        SPUtils.putBoolean("needsSetPasswordDialog", false)
    }

    override fun getNeedsShowSetPasswordDialog(): Boolean {
        // Defaults to true, so on a fresh install the dialog is allowed until the user declines
        // it.
        return SPUtils.getBoolean("needsSetPasswordDialog", true)
    }

    override fun login(phone: String, pwd: String): Observable<BaseEntity<UserEntity>> {
        return api.login(phone, pwd).switchThread()
    }

    override fun saveUserInfo(user: UserEntity) {
        ModelUtils.saveUserInfo(user)
    }


    override fun getConfig(): JqzBaseConfig? {
        // Returns null when no config row has been saved yet, and the presenter then builds a new
        // one.
        return LitePal.findFirst(JqzBaseConfig::class.java)

    }

    override fun saveConfig(jqzBaseConfig: JqzBaseConfig) {
        // Persists the row and copies base_url into preferences under baseUrl, so both stores hold
        // the same server address.
        jqzBaseConfig.save()
        SPUtils.putString("baseUrl", jqzBaseConfig.base_url)
    }

    override fun loginByPhone(phone: String, verificationCode: String): Observable<BaseEntity<UserEntity>> {

        return api.loginByPhone(phone, verificationCode)
                .switchThread()
    }

    override fun requestGetVerificationCode(phone: String, smsCodeToken: String): Observable<CommonBean> {
        return api.sendSmsCode(phone, smsCodeToken).switchThread()
    }
}
