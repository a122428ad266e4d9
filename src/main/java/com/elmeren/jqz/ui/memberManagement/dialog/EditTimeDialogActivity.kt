/*
 * Shows a screen for changing a timed member task, with buttons to pick a new time, send, cancel
 * the task or close. Button clicks call the injected presenter's updateTaskTime or
 * cancelMemberTask. The presenter answers through the View callbacks below, which toast the
 * message, post an EditTimeDialogEvent wrapping a BatchTaskIdBean on the default EventBus, and
 * finish the activity 500 ms later. The picker is only built in initListener, so the edit button
 * does nothing until that has run.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.data.model.cloudChat.BatchTaskIdBean
import com.fenvinix.store.memberManagement.editTaskTime.EditTimeDialogContract
import com.fenvinix.store.memberManagement.editTaskTime.bean.EditTimeDialogEvent
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Date

class EditTimeDialogActivity : BaseDIActivity() ,EditTimeDialogContract.View {


    /**
     * Injected lazily with this activity as a parameter, so the presenter can reach the View
     * methods below.
     */
    private val presenterContract: EditTimeDialogContract.Presenter by inject { parametersOf(this) }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_timer_task_time
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return presenterContract
    }

    /**
     * Stays null until initListener runs, which is why the edit click uses a safe call.
     */
    private var picker: TimedTaskPicker? = null

    override fun initView() {

    }

    override fun initListener() {

        val currentTime = Calendar.getInstance()
        // The first Calendar given to the picker is five minutes after now; the second is the
        // current moment.
        currentTime.add(Calendar.MINUTE, 5)
        picker = TimedTaskPicker(
            this,
            currentTime,
            Calendar.getInstance(),
            true).apply {
            onTimedTaskPickerSelectListener = (object: OnTimedTaskPickerSelectListener {
                override fun onTimeSelectListener(date: Date) {
                    // A confirmed pick sends "Y" with the Date's epoch milliseconds as a decimal
                    // string.
                    presenterContract.updateTaskTime("Y", date.time.toString())
                }

                override fun onTimeSelectCancel() {}
            })
        }
        findViewById<RelativeLayout>(R.id.rl_dialog_edit_timer_task_time_close).onClick {
            finish()
        }
        findViewById<TextView>(R.id.tv_dialog_edit_timer_task_time_edit).onClick {
            picker?.show()
        }
        findViewById<TextView>(R.id.tv_dialog_edit_timer_task_time_send).onClick {
            // Unlike the picker path, this sends "N" with an empty time string.
            presenterContract.updateTaskTime("N", "")
        }
        findViewById<TextView>(R.id.tv_dialog_edit_timer_task_time_cancel).onClick {
            presenterContract.cancelMemberTask()
        }
    }

    override fun showCancelMemberTask(bean: CommonBean,msgId: String, batchTaskId: String) {
        showToast(bean.msg)
        // The bean built after a cancel uses "N", an empty time and "2".
        val batchTaskIdBean = BatchTaskIdBean(msgId, "N", batchTaskId, "", "2")
        val event = EditTimeDialogEvent(batchTaskIdBean)
        EventBus.getDefault().post(event)
        // Delaying finish by 500 ms through this view's message queue keeps the activity open
        // briefly after the event is posted.
        findViewById<TextView>(R.id.tv_dialog_edit_timer_task_time_cancel).postDelayed({
            finish()
        }, 500)
    }

    override fun updateTitle(title: String) {
        findViewById<TextView>(R.id.tv_dialog_edit_timer_task_time_title).apply {
            text = title
        }
    }

    override fun showUpdateTaskTime(
        bean: CommonBean,
        msgId: String,
        batchTaskId: String,
        timer: String,
        sendTime: String,
    ) {
        showToast(bean.msg)


        // Both branches use "Y"; the last argument is "1" when isEmpty(sendTime) holds and "0"
        // otherwise.
        val batchTaskIdBean = if (isEmpty(sendTime)) BatchTaskIdBean( msgId,"Y", batchTaskId, sendTime,"1") else BatchTaskIdBean( msgId, "Y", batchTaskId, sendTime,"0")
        val event = EditTimeDialogEvent(batchTaskIdBean)
        EventBus.getDefault().post(event)
        findViewById<TextView>(R.id.tv_dialog_edit_timer_task_time_cancel).postDelayed({
            finish()
        }, 500)
    }
}
