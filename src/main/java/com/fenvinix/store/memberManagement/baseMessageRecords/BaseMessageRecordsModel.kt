/*
 * Builds JSON request bodies for record pages and for task cancellation, then calls
 * MemberManagementApiService. A subclass supplies only getRecordType, which fills the isTimer
 * field, so subclasses differ by that value alone.
 */
package com.fenvinix.store.memberManagement.baseMessageRecords

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.base.tools.safeIsNotEmpty
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean
import io.reactivex.Observable
import java.util.Calendar

abstract class BaseMessageRecordsModel(val api: MemberManagementApiService) :
    BaseMessageRecordsContract.Model {

    override fun getCurrentCalendar(): Calendar = Calendar.getInstance()

    override fun getSalerType(): String = SPUtils.getSalerType()

    /**
     * Reads the saler ID that SPUtils stores under "salerID", or an empty string when none is
     * stored.
     */
    fun getSalerId(): String = SPUtils.getString(AppContextUtils.getContext(), "salerID", "")

    override fun requestCancelTask(taskId: String): Observable<CommonBean> {
        // The cancel request carries only the task ID under the key "id".
        val params = mutableMapOf<String, Any>()
        params["id"] = taskId
        return api.requestCancelBatchTask(params.toJsonBody()).switchThread()
    }

    override suspend fun requestRecords(
        pageNum: Int,
        pageSize: Int,
        isManagerCheckingStore: Boolean,
        queryMessageType: String,
        querySalerId: String
    ): BatchSendMessageRecordListDataBean =
        api.requestBatchSendMessageRecords(mutableMapOf<String, Any?>().apply {
            put("salerId", getSalerId())
            // An empty type such as BATCH_SEND_MESSAGE_RECORD_TYPE_ALL leaves messageType out of
            // the request, which is how the all-types query is sent.
            if (queryMessageType.length > 0) {
                put("messageType", queryMessageType)
            }
            put("isTimer", getRecordType())
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            // Manager fields are added only when the store is being checked. isManager takes the
            // saler type, and managerId is added only for a non-empty querySalerId. For example, a
            // non-manager request for page 2 of size 20 sends only salerId, isTimer, pageNum 2,
            // pageSize 20 and any messageType.
            if (isManagerCheckingStore) {
                put("isManager", getSalerType())
                if (querySalerId.safeIsNotEmpty()) {
                    put("managerId", querySalerId)
                }
            }
        }.toJsonBody())

    abstract fun getRecordType(): String
}
