/*
 * Implements the contract's model on top of ApiService. Each remote call is wrapped with
 * switchThread. Request bodies are built with toJsonBody, either from the request object or from a
 * small map. The clerk id is read through SPUtils rather than passed in by callers.
 */
package com.fenvinix.store.memberManagement.systemNotice

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeDataBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeListRequest
import io.reactivex.Observable

class SystemNoticeModel(private val phoneApi: ApiService) :
    SystemNoticeContract.Model {

    override fun getSystemNoticeMessageList(request: SystemNoticeListRequest): Observable<SystemNoticeDataBean> =
        phoneApi.getSystemNoticeMessageList(toJsonBody(request)).switchThread()


    override fun updateSystemNoticeMessage(id: Int): Observable<CommonBean> = phoneApi.updateSystemNoticeMessage(id).switchThread()

    /**
     * Returns an empty string when "salerID" has not been stored.
     */
    override fun getSalerId(): String = SPUtils.getString(AppContextUtils.getContext(),
        "salerID", "")

    override fun confirmAll(): Observable<CommonBean> {
        val map  = mutableMapOf<String,String?>()
        // The id comes from SPUtils.getSalerId rather than from getSalerId above; the body is a
        // single clerkId entry.
        val clerkId = SPUtils.getSalerId()
        map["clerkId"] = clerkId
        return phoneApi.confirmAllSystemNotice(toJsonBody(map)).switchThread()
    }

}
