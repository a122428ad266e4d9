/*
 * Drives the quick message screen. Every load, delete or sort commit ends by refetching the list,
 * which is sorted, cached in messageList, shown, and counted for own messages. That count caps
 * adding at MAX_COUNT_QUICK_MESSAGE, and isSorting makes sort clicks alternate between entering
 * drag mode and committing the order.
 */
package com.fenvinix.store.memberManagement.quickMessage

import com.fenvinix.base.tools.MyLogger

const val MAX_COUNT_QUICK_MESSAGE = 5

class QuickMessagePresenter(view: QuickMessageContract.View, model: QuickMessageContract.Model) : QuickMessageContract.Presenter(view, model) {

    private var isSorting: Boolean = false
    private var messageList: MutableList<QuickMessageListBean.Bean>? = null
    /**
     * Null until the first list loads, and then read as 0, so adding is allowed before any data
     * arrives.
     */
    private var count: Int? = null

    override fun onStart() {
        requestQuickMessageList()
    }

    override fun onQuickMessageAdded() {
        requestQuickMessageList()
    }

    override fun onEditMessage(message: QuickMessageListBean.Bean) {
        view!!.showAddMessageActivity(messageList, message)
    }

    override fun onDeleteMessage(message: QuickMessageListBean.Bean) {
        mySubscribe(model.requestDeleteMessage(message.id)) {
            showToast("已删除")
            requestQuickMessageList()
        }
    }

    /**
     * 快捷消息列表
     */
    private fun requestQuickMessageList() {
        mySubscribe(model.requestQuickMessageList()) {
            MyLogger.e("list: ${it.data?.size}")
            // Under sortBy, entries with a null sort come first.
            it.data?.apply { if (size > 1) sortBy { it.sort } }
            messageList = it.data
            view!!.initRvMessage(it.data)
            initBtnAddMessage()
        }
    }

    override fun onSortClicked(data: MutableList<QuickMessageListBean.Bean>?) {
        if (isSorting) {
            view!!.updateTvRight("排序")
            requestCommitSort(data)
        } else {
            view!!.updateTvRight("完成")
        }

        isSorting = !isSorting
        view!!.showDrag(isSorting)
    }

    /**
     * 新增消息
     */
    override fun onAddMessage() {
        // Only own messages count: five of type mine block adding, whatever the number of public
        // ones.
        if ((count ?: 0) >= MAX_COUNT_QUICK_MESSAGE) {
            showToast("快捷信息已达上限，可左滑删除信息")
            return
        }
        view!!.showAddMessageActivity(messageList = messageList,
            message = null
        )
    }

    /**
     * 提交排序
     */
    private fun requestCommitSort(data: MutableList<QuickMessageListBean.Bean>?) {
        if (data.isNullOrEmpty()) return
        // Positions are rewritten in place from the dragged order, starting at 1, so three items
        // are sent as 1, 2, 3.
        mySubscribe(model.requestCommitSortOrder(data.apply {
            forEachIndexed { index, bean ->
                bean.sort = index + 1
            }
        })) {
            showToast("排序完成")
            requestQuickMessageList()
        }
    }

    private fun initBtnAddMessage() {
        messageList?.apply {
            // The list has no count property, so the assignment targets the presenter field, while
            // the call is the list's count extension.
            count = count { it.messageType == QUICK_MESSAGE_TYPE_MINE }

            view!!.updateMessageCount(count!!, MAX_COUNT_QUICK_MESSAGE)

            if (canAddQuickMessage()) {
                view!!.enableBtnAddMessage()
            } else {
                view!!.disableBtnAddMessage()
            }
        }
    }

    private fun canAddQuickMessage() = (count ?: 0) < MAX_COUNT_QUICK_MESSAGE
}
