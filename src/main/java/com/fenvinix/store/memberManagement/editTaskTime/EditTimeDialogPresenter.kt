/*
 * Drives the edit-time dialog from the launching intent. onStart reads the saler id, builds one
 * UpdateTaskTimeRequest, sets the title and stores the ids; the cancel and update actions then
 * reuse that state. onStart must run before either action, because both return silently while
 * their ids are still null.
 */
package com.fenvinix.store.memberManagement.editTaskTime

import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.memberManagement.editTaskTime.bean.UpdateTaskTimeRequest

/**
 *MVP作业类
 */
class EditTimeDialogPresenter(view: EditTimeDialogContract.View, model: EditTimeDialogContract.Model)
    : EditTimeDialogContract.Presenter(view, model) {

    private var salerId: String? = null
    private var request: UpdateTaskTimeRequest? = null

    private var msgId: String? = null
    private var batchTaskId: String? = null
    private var memberId: String? = null

    override fun onStart() {
        super.onStart()
        salerId = model.getSalerId()
        request = UpdateTaskTimeRequest()
        request?.salerId = salerId
        // The "key" extra is run through stampToDate for the title; without it the title is left
        // unchanged.
        intent?.getStringExtra("key")?.let {
            view!!.updateTitle("定时短信：" + DateUtils.stampToDate(it, null))
        }
        val index = intent?.getStringExtra("index")
        val id = intent?.getStringExtra("data")
        val flag = intent?.getStringExtra("flag")
        view!!.initListener()
        // Extras map by position: "flag" becomes msgId, "index" becomes batchTaskId and "data"
        // becomes memberId.
        initParams(flag, index, id)
    }

    /**
     * 初始化参数
     */
    private fun initParams(msgId: String?, batchTaskId: String?, memberId: String?) {
        // The batch task id also serves as the id of the update request.
        request!!.id = batchTaskId
        this.msgId = msgId
        this.batchTaskId = batchTaskId
        this.memberId = memberId
    }

    //取消定时推送
    override fun cancelMemberTask() {
        // A missing memberId is sent as an empty string, and the view is told of the result only
        // when msgId is set.
        batchTaskId?.let { batchTaskId ->
            mySubscribe(
                model.cancelMemberTask(batchTaskId, memberId.orEmpty())
            ) {
                msgId?.let { msgId ->
                    view!!.showCancelMemberTask(it, msgId, batchTaskId)
                }
            }
        }
    }

    //更新任务和取消定时推送
    override fun updateTaskTime(isTimer: String, sendTime: String) {
        request?.let {
            msgId?.let { msgId ->
                batchTaskId?.let { batchTaskId ->
                    it.isTimer = isTimer
                    // An empty sendTime is sent as "". Otherwise the request gets the formatted
                    // date, while the view still receives the raw sendTime as passed in.
                    if (StringUtils.isEmpty(sendTime)) {
                        it.sendTime = ""
                    } else {
                        it.sendTime = DateUtils.stampToDate(sendTime, null)
                    }
                    mySubscribe(model.updateTaskTime(it)) { bean ->
                        view!!.showUpdateTaskTime(bean, msgId, batchTaskId, isTimer, sendTime)
                    }
                }
            }
        }
    }
}
