/*
 * Supplies the template list by passing the API service's template-list observable through
 * switchThread.
 */
package com.fenvinix.store.memberManagement.baseSendWechatMessage

import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean

import io.reactivex.Observable

open class BaseSendWechatMessageModel(private val api: MemberManagementApiService) :
    BaseSendWechatMessageContract.Model {

    override fun requestTemplateList(): Observable<TemplateListDataBean> =
        switchThread(api.requestTemplateList())
}
