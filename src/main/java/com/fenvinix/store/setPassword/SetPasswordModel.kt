/*
 * Sends the set-password request for a phone through ApiService and returns its Observable after
 * switchThread, with no further processing.
 */
package com.fenvinix.store.setPassword

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.remote.ApiService
import io.reactivex.Observable

class SetPasswordModel(private val api: ApiService) : SetPasswordContract.Model {
    override fun requestSetPassword(phone: String, password: String): Observable<CommonBean> {
        return api.setPassword(phone, password).switchThread()
    }


}
