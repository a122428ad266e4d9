/*
 * Drives the scheduled message task screen: on start it prepares the time picker and the
 * three-option edit dialog, and a row tap remembers the task and position being edited. The chosen
 * option then reschedules, sends now or cancels that task through the model, and each successful
 * reply updates the task locally and asks the view to redraw its row. Every operation does nothing
 * until onEdit has stored a task.
 */
package com.fenvinix.store.memberManagement.timingMessageRecords

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseSendMessage.sendTimeExceed
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimingMessageRecordsPresenter(
        view: TimingMessageRecordsContract.View,
        model: TimingMessageRecordsContract.Model
) : TimingMessageRecordsContract.Presenter(view, model) {
    override fun getQuerySalerId(): String = ""
    override fun isManagerCheckingStore(): Boolean = false


    /**
     * 正在编辑的任务
     */
    private var mEditingTask: BatchSendMessageRecordListDataBean.Item? = null

    /**
     * 正在编辑的position
     */
    private var mEditingPosition: Int? = null

    /**
     * Shared pattern for the send time check in onEdit and for the time sent when rescheduling.
     */
    private val mFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

    private var mEditingMessageType = "SMS"

    override fun onStart() {
        super.onStart()
        // The picker gets the current calendar as its start and the model's end date.
        view!!.initTimePicker(model.getCurrentCalendar(), model.timePickerEndDate)
        initEditDialog()
    }

    /**
     * 初始化编辑任务的dialog
     */
    private fun initEditDialog() {
        val operationTypes = mutableListOf(
                TASK_OPERATION_TYPE_MODIFY_TIME,
                TASK_OPERATION_TYPE_SEND_IMMEDIATELY,
                TASK_OPERATION_TYPE_CANCEL
        )
        view!!.initEditDialog(operationTypes)
    }

    /**
     * 选中了 修改时间/马上发送/取消发送 中的某项
     */
    override fun onOperationSelected(operation: String) {
        // Strings other than the three operation constants match no branch and do nothing.
        when (operation) {
            TASK_OPERATION_TYPE_MODIFY_TIME -> view!!.showTimePicker()
            TASK_OPERATION_TYPE_SEND_IMMEDIATELY -> sendImmediately()
            TASK_OPERATION_TYPE_CANCEL -> cancelTask()
        }
    }

    /**
     * 点击编辑列表某一项的响应
     */
    override fun onEdit(item: BatchSendMessageRecordListDataBean.Item, position: Int) {
        // Status C returns silently and Y shows a toast; only other statuses reach the time check
        // and become the edited task.
        if (item.status == "C") return // 取消的任务不可被编辑

        if (item.status == "Y") {
            showToast("已发送的消息不能编辑")
            return
        }

        // 当前时间超过定时时间，无法编辑
        if (item.sendTime.sendTimeExceed(mFormatter, model.getCurrentCalendar().time.time)) {
            showToast("当前时间超过定时时间，无法编辑")
            return
        }

        // Stored before the dialog opens so the later operation and the row refresh target this
        // item and row.
        mEditingTask = item
        mEditingPosition = position

        mEditingMessageType = when (item.type) {
            "微信消息" -> "WEC_TP"
            else -> "SMS"
        }

        view!!.showEditDialog(item)
    }

    /**
     * 发送的短信被修改了发送时间
     * @param date 新发送时间
     */
    override fun onSendTimeChanged(date: Date?) {
        // A null date from the picker is ignored.
        date?.let {
            val modifiedSendTime = mFormatter.format(it)
            modifySendTime(modifiedSendTime)
        }
    }

    /**
     * 修改定时任务的发送时间
     * @param sendTime 定时的时间
     */
    private fun modifySendTime(sendTime: String) {
        mEditingTask?.let { requestModifySendSmsTask(it.id, "Y", sendTime) }
    }

    /**
     * 马上发送，即将发送时间设置为当前时刻
     */
    private fun sendImmediately() {
        mEditingTask?.let {
            // Sends with flag N and the current time, formatted in the same pattern as mFormatter.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
            val sendTime = formatter.format(model.getCurrentCalendar().time) // "2017-01-15 09:29:59"
            requestModifySendSmsTask(it.id, "N", sendTime)
        }
    }

    /**
     * 取消任务发送
     */
    private fun cancelTask() {
        mEditingTask?.let { batchSendMessageTaskItem ->
            batchSendMessageTaskItem.id?.let {
                mySubscribe(model.requestCancelTask(it)) {
                    showToast("任务已取消")
                    // Marking the task C makes later onEdit calls ignore it.
                    mEditingTask?.status = "C"
                    // 更新item
                    view!!.updateItem(mEditingPosition, mEditingTask)
                }
            }
        }
    }

    /**
     * 向后台发送修改任务的请求,修改时间和马上发送两个功能共用
     * @param smsId 短信id
     * @param isTimer 是否定时发送短信 Y：定时 N：非定时
     * @param smsTime 短信发送时间
     */
    private fun requestModifySendSmsTask(smsId: String?, isTimer: String, smsTime: String) {
        smsId?.let {
            mySubscribe(model.requestModifyTaskTime(it, isTimer, smsTime)) {
                MyLogger.e("time: $smsTime")
                if (isTimer == "Y") {
                    showToast("已修改时间")
                    // Appends .0 to the formatted time before storing it on the item, so the row
                    // shows the new time without a reload.
                    mEditingTask?.sendTime = "$smsTime.0" // 让修改后的定时时间直接显示在列表上
                } else {
                    showToast("已发送")
                    // Status Y marks the task sent, so onEdit then refuses further edits with a
                    // toast.
                    mEditingTask?.status = "Y"
                }
                // 更新item
                view!!.updateItem(mEditingPosition, mEditingTask)
            }
        }
    }


}
