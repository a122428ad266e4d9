/*
 * Implements the new-password model. modifyPassword and login are ApiService calls with
 * switchThread applied, and saveUserInfo hands the logged-in UserEntity to
 * ModelUtils.saveUserInfo. The password argument is passed on as received, so the presenter
 * supplies it already hashed.
 */
package com.fenvinix.store.newPassword

import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.model.UserEntity
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class NewPasswordModel(private val api: ApiService) : NewPasswordContract.Model {
    override fun modifyPassword(
        phone: String,
        password: String,
        smsCode: String
    ): Observable<CommonBean> {
        return api.modifyPassword(phone, password, smsCode).switchThread()
    }

    override fun saveUserInfo(data: UserEntity) {
        ModelUtils.saveUserInfo(data)
    }

    override fun login(phone: String, pwd: String): Observable<BaseEntity<UserEntity>> {
        return api.login(phone, pwd).switchThread()
    }

}
