/*
 * Declares the contract for a dialog that cancels or reschedules a timed member message. The Model
 * reads the saler id and sends the cancel and update requests. The Presenter drives those calls,
 * and the View receives each result along with the message id and batch task id it concerns.
 */
package com.fenvinix.store.memberManagement.editTaskTime

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.editTaskTime.bean.UpdateTaskTimeRequest

import io.reactivex.Observable

/**
 * MVP架构规范模板
 */
interface EditTimeDialogContract {
    interface Model : IModel {
        fun getSalerId(): String

        //取消定时短信
        fun cancelMemberTask(id: String,memberId: String): Observable<CommonBean>

        //更新任务和取消定时推送
        fun updateTaskTime(request: UpdateTaskTimeRequest): Observable<CommonBean>
    }

    interface View : IView {
        fun updateTitle(title: String)

        //取消定时短信
        fun showCancelMemberTask(bean: CommonBean,msgId:String, batchTaskId: String)

        //编辑定时短信
        fun showUpdateTaskTime(bean: CommonBean,msgId:String, batchTaskId: String, timer: String, sendTime: String)

        fun initListener()
    }

    /**
     * Both actions take their ids from state that the concrete presenter holds, so callers pass in
     * only the new timer flag and send time.
     */
    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View,Model>(view,model) {
        //取消定时短信
        abstract fun cancelMemberTask()

        //更新任务和取消定时推送
        abstract fun updateTaskTime(isTimer: String, sendTime: String)
    }
}
