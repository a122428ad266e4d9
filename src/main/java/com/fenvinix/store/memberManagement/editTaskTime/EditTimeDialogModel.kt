/*
 * Backs the edit-time dialog. It reads the saler id from shared preferences, turns each request
 * into a JSON body for ApiService, and returns the resulting Observable after switchThread.
 */
package com.fenvinix.store.memberManagement.editTaskTime

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.editTaskTime.bean.UpdateTaskTimeRequest

import io.reactivex.Observable

class EditTimeDialogModel(private val phoneApi: ApiService) : EditTimeDialogContract.Model {

    override fun getSalerId(): String {
        // Returns an empty string when no "salerID" has been stored.
        return SPUtils.getString(AppContextUtils.getContext(), "salerID", "")
    }

    override fun cancelMemberTask(id: String, memberId: String): Observable<CommonBean> {
        // The body carries exactly two keys, id and memberId; the presenter passes its batch task
        // id as the id.
        val map = mutableMapOf<String, String>()
        map["id"] = id
        map["memberId"] = memberId
        return phoneApi.cancelMemberTask(map.toJsonBody()).switchThread()
    }

    override fun updateTaskTime(request: UpdateTaskTimeRequest): Observable<CommonBean> {
        return phoneApi.updateTaskTime(request.toJsonBody()).switchThread()
    }
}
