/*
 * Implements the quick-message model: it serializes the given list to a JSON request body with
 * toJsonBody and passes the API's Observable through switchThread before returning it.
 */
package com.fenvinix.store.memberManagement.addQuickMessage

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean

import io.reactivex.Observable

class AddQuickMessageModel(private val api: MemberManagementApiService) : AddQuickMessageContract.Model {

    override fun requestAddQuickMessage(list: List<QuickMessageListBean.Bean>): Observable<CommonBean> =
        api.requestAddQuickMessage(list.toJsonBody()).switchThread()
}
