/*
 * Holds all loaded chat sessions in one list, pinned sessions first. It recomputes the combined
 * unread total whenever the list, the system count or a read state changes. onStart loads the
 * first page and the system count at once. Whichever finishes last posts the correct total,
 * because each recomputes from both stored values.
 */
package com.fenvinix.store.memberManagement.messageList

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 消息列表：分页加载会话，置顶的会话排在前面；未读总数 = 各会话未读数 + 系统通知未读数
 */
class MessageListPresenter(view: MessageListContract.View, model: MessageListContract.Model) :
    MessageListContract.Presenter(view, model) {

    /**
     * Accumulates every loaded page; the view only ever receives copies of it.
     */
    private val records = mutableListOf<ChatRecord>()
    /**
     * Stays 0 until the system count arrives, so earlier totals contain only chat unreads.
     */
    private var systemUnreadCount = 0

    override fun onStart() {
        requestList()
        requestUnreadCount()
    }

    override suspend fun requestListBean() = model.getMessageList(mPageNum, mPageSize)

    override fun requestList() {
        // Page 1 replaces the list and later pages append. Null entries are dropped, then a stable
        // sort moves pinned sessions ("1") ahead and keeps the server order within each group.
        handleRequestResult(updateList = { res ->
            if (mPageNum == 1) records.clear()
            res?.list?.filterNotNull()?.let { records.addAll(it) }
            records.sortBy { if (it.topState == "1") 0 else 1 }
            view?.updateList(records.toList())
            postUnreadCount()
        })
    }

    override fun requestUnreadCount() {
        io(false) {
            // A null count becomes 0.
            systemUnreadCount = model.requestSystemMessagesCount().getData() ?: 0
            main {
                view?.updateSystemNoticeCount(systemUnreadCount)
                postUnreadCount()
            }
        }
    }

    private fun postUnreadCount() {
        // Example: 3 system notices plus sessions with 2 and 5 unread give 10.
        view?.postUnreadCount(systemUnreadCount + records.sumOf { it.notRead })
    }

    override fun onItemClicked(bean: ChatRecord) {
        // The unread count is cleared locally at once, so the total drops before the chat opens.
        bean.notRead = 0
        postUnreadCount()
        view?.showChatActivity(bean)
    }

    override fun onStickUp(bean: ChatRecord) {
        // Any topState other than "1" counts as unpinned, so it toggles to "1".
        val topState = if (bean.topState == "1") "0" else "1"
        // The local state and order change only after the request succeeds; on failure the row is
        // left as it was.
        model.requestStickUp(bean.openId, topState).mySubscribe {
            bean.topState = topState
            records.sortBy { record -> if (record.topState == "1") 0 else 1 }
            view?.updateList(records.toList())
        }
    }

    /**
     * 今天的消息显示时分，其余显示月日
     */
    override fun formatTime(time: Long?): String {
        time ?: return ""
        val day = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        // Example: a message timestamp on the same yyyyMMdd day as the model's date shows as
        // 14:05; one from an earlier day shows as 03-17.
        val pattern = if (day.format(time) == day.format(model.getDate())) "HH:mm" else "MM-dd"
        return SimpleDateFormat(pattern, Locale.CHINESE).format(time)
    }
}
