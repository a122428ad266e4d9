/*
 * Defines the view, model and presenter contracts for the screen of scheduled message tasks, each
 * extending the shared message records contract. A row tap reaches the presenter through onEdit,
 * which has the view show the edit dialog; the chosen operation then comes back through
 * onOperationSelected. Choosing a new time leads to showTimePicker and then onSendTimeChanged.
 * Changes go to the backend through requestModifyTaskTime, after which the view redraws one row
 * with updateItem. initEditDialog and initTimePicker set up the dialog and picker before they are
 * shown.
 */
package com.fenvinix.store.memberManagement.timingMessageRecords

import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsContract
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsPresenter
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean

import io.reactivex.Observable

import java.util.Calendar
import java.util.Date

interface TimingMessageRecordsContract {
    interface View : BaseMessageRecordsContract.View {
        /**
         * 显示编辑任务的dialog
         */
        fun showEditDialog(item: BatchSendMessageRecordListDataBean.Item)

        /**
         * 初始化编辑任务的dialog
         */
        fun initEditDialog(list: List<String>)

        /**
         * 初始化定时时间选择器
         * @param todayCalendar 当前日期
         * @param timePickerEndDate 定时发送选择器的结束日期
         */
        fun initTimePicker(todayCalendar: Calendar, timePickerEndDate: Calendar)

        /**
         * 更新item
         */
        fun updateItem(index: Int?, item: BatchSendMessageRecordListDataBean.Item?)

        /**
         * 显示时间选择器
         */
        fun showTimePicker()
    }

    /**
     * requestModifyTaskTime takes Y or N as sendMessageType, choosing between a rescheduled send
     * and an immediate send.
     */
    interface Model : BaseMessageRecordsContract.Model {
        /**
         * 获取定时时间控件最后可选择的日期
         */
        val timePickerEndDate: Calendar

        /**
         * 修改定时任务的发送时间
         * @param taskId
         * @param sendMessageType 是否定时发送短信 Y：定时 N：非定时
         * @param sendTime 定时的时间
         */
        fun requestModifyTaskTime(
            taskId: String,
            sendMessageType: String,
            sendTime: String
        ): Observable<SendMessageDataBean>
    }

    abstract class Presenter(view: View, model: Model) :
        BaseMessageRecordsPresenter<View, Model>(view, model) {
        /**
         * 点击编辑列表某一项的响应
         */
        abstract fun onEdit(item: BatchSendMessageRecordListDataBean.Item, position: Int)

        /**
         * 选中了 修改时间/马上发送/取消发送 中的某项
         */
        abstract fun onOperationSelected(operation: String)

        /**
         * 发送的短信被修改了发送时间
         * @param date 新发送时间
         */
        abstract fun onSendTimeChanged(date: Date?)

    }
}
