/*
 * Wires the member message list. The presenter pages chat records from the Model into the View and
 * pushes two counts: system notices alone, and a combined unread total. Pinning goes through an Rx
 * Observable, while list and count loads are suspend calls. formatTime reads the current date from
 * the Model.
 */
package com.fenvinix.store.memberManagement.messageList

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.messageList.bean.MessageListDataBean
import com.fenvinix.store.memberManagement.messageList.bean.SystemMessagesCountBean
import io.reactivex.Observable
import java.util.Date

/**
 * Short name for the chat session record shown in each row.
 */
typealias ChatRecord = MessageDataBean.DataBean.ChatRecordsBean

/**
 * 会员管理 消息列表：会员聊天会话（置顶、未读数）与系统通知未读数
 */
interface MessageListContract {

    interface View : IPagerView<ChatRecord> {
        fun updateSystemNoticeCount(count: Int)
        /**
         * Receives the combined total: the chat unread counts plus the system notices.
         */
        fun postUnreadCount(count: Int)
        fun showChatActivity(bean: ChatRecord)
    }

    abstract class Presenter(view: View, model: Model) : BasePagePresenter<View, Model, ChatRecord>(view, model) {
        abstract fun requestUnreadCount()
        abstract fun onItemClicked(bean: ChatRecord)
        abstract fun onStickUp(bean: ChatRecord)
        abstract fun formatTime(time: Long?): String
    }

    interface Model : IModel {
        suspend fun getMessageList(pageNum: Int, pageSize: Int): MessageListDataBean
        /**
         * topState is the requested new state, "1" to pin and "0" to unpin.
         */
        fun requestStickUp(openid: String?, topState: String): Observable<CommonBean>
        suspend fun requestSystemMessagesCount(): SystemMessagesCountBean
        /**
         * Gives the reference date that formatTime compares against to decide whether a message is
         * from today.
         */
        fun getDate(): Date
    }
}
