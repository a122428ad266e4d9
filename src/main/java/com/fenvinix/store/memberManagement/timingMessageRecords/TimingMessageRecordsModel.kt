/*
 * Extends the base message records model with the request that reschedules or immediately sends a
 * scheduled batch task, and supplies the time picker's end date.
 */
package com.fenvinix.store.memberManagement.timingMessageRecords

import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsModel
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean

import io.reactivex.Observable

import java.util.Calendar

class TimingMessageRecordsModel(api: MemberManagementApiService) :
    BaseMessageRecordsModel(api), TimingMessageRecordsContract.Model {
    override fun getRecordType(): String = "Y"

    /**
     * Each read builds a new Calendar at the current moment, so the value is not kept between
     * calls.
     */
    override val timePickerEndDate: Calendar
        get() {
            val c = Calendar.getInstance()
            return c
        }

    /**
     * 修改定时任务的发送时间
     * @param taskId
     * @param sendMessageType 是否定时发送短信 Y：定时 N：非定时
     * @param sendTime 定时的时间
     */
    override fun requestModifyTaskTime(
        taskId: String,
        sendMessageType: String,
        sendTime: String
    ): Observable<SendMessageDataBean> {
        // Sends the task id, the saler id from the base model, the Y or N flag and the formatted
        // time as one JSON body, then applies switchThread to the observable.
        return api.requestModifyBatchTask(
            mapOf(
                "id" to taskId,                  // 任务id
                "salerId"  to getSalerId(),           // 营业员id
                "isTimer" to sendMessageType,    // 是否定时任务 Y：定时 N：非定时
                "sendTime" to sendTime           // 短信发送时间
            ).toJsonBody()
        )
        // "2017-01-15 09:29:59"
            .switchThread()
    }

}
