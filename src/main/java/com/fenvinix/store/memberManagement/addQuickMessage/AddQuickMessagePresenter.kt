/*
 * Drives the quick-message screen for both adding and editing. onStart reads the message to edit
 * and the existing list from the intent, then fills the field and counters. onTextChanged enforces
 * the length limit and toggles the complete button. onConfirm adds when no message was passed and
 * edits otherwise. Both paths change the in-memory list, submit the whole list through the model's
 * single add request, and call setResult on success.
 */
package com.fenvinix.store.memberManagement.addQuickMessage

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean

internal const val INTENT_KEY_QUICK_MESSAGE = "quickMessage"

internal const val INTENT_KEY_QUICK_MESSAGE_LIST = "quickMessageList"

internal const val MAX_LENGTH_QUICK_MESSAGE = 200

class AddQuickMessagePresenter(view: AddQuickMessageContract.View, model: AddQuickMessageContract.Model) :
    AddQuickMessageContract.Presenter(view, model) {

    /**
     * Non-null only when editing; its id selects which list entry receives the new content.
     */
    private var message: QuickMessageListBean.Bean? = null

    private var messageList: MutableList<QuickMessageListBean.Bean>? = null

    /**
     * Length of the last text that was within the limit, set from the edited message at start and
     * by onTextChanged.
     */
    private var length: Int = 0

    override fun onStart() {
        message = getIntent()?.getParcelableExtra(INTENT_KEY_QUICK_MESSAGE)
        // Falls back to an empty list so the add path still has a list to append to when the
        // intent carries none.
        messageList = getIntent()?.getParcelableArrayListExtra(INTENT_KEY_QUICK_MESSAGE_LIST)
            ?: mutableListOf()

        initMessageAndCount()
        getView()!!.updateTvMax(MAX_LENGTH_QUICK_MESSAGE)
    }

    override fun onTextChanged(content: String) {

        val length = content.length
        if (length > MAX_LENGTH_QUICK_MESSAGE) {
            // Over the limit, the field is rewritten with its first 200 characters and a toast is
            // shown; the counter and length are not updated on this branch.
            getView()!!.updateEdContent(content.substring(0, 200))
            showToast("输入的内容超出上限，请重新确认")
        } else {

            getView()!!.updateTvCount(content.length)
            this.length = content.length
        }
        // Whitespace-only text counts as empty, so the complete button stays disabled until a
        // non-blank character appears.
        if (content.trim().isEmpty()) {

            getView()!!.disableBtnComplete()
        } else {
            getView()!!.enableBtnComplete()
        }
    }

    override fun onConfirm(content: String) {

        if (content.trim().isEmpty()) {
            showToast("请输入快捷消息")
            return
        }

        if (length > MAX_LENGTH_QUICK_MESSAGE) {
            showToast("消息太长，请减少部分内容")
            return
        }


        if (message == null) {
            requestAddMessage(content)
        } else {
            requestEditMessage(content)
        }
    }



    private fun requestEditMessage(newContent: String) {

        messageList?.let { messageList ->

            messageList.forEachIndexed { index, bean ->
                if (bean.id == message?.id) {
                    messageList[index].content = newContent
                }
            }

            mySubscribe(
                model.requestAddQuickMessage(messageList),
                {
                    showToast("已修改")
                    getView()!!.setResult()
                }
            )
        }
    }

    private fun requestAddMessage(content: String) {
        MyLogger.e("list: ${messageList?.size}")
        messageList?.let { messageList ->

            messageList.add(QuickMessageListBean.Bean().apply {
                this.content = content
                sort = getSort(
                    messageList
                )
                messageType = 0
            })

            mySubscribe(
                model.requestAddQuickMessage(messageList),
                {
                    MyLogger.e("code: ${it.code}")
                    showToast("添加成功")
                    getView()!!.setResult()
                }
            )
        }
    }

    /**
     * Returns one more than the largest non-null sort, starting from 0. For example, sorts 3, null
     * and 5 give 6, and an empty list gives 1. It runs inside apply, before the new bean is added.
     */
    private fun getSort(list: List<QuickMessageListBean.Bean>): Int? {

        var sort = 0

        for (item in list) {

            if (item.sort != null && item.sort!! > sort) {

                sort = item.sort!!
            }
        }

        sort += 1
        return sort
    }

    private fun initMessageAndCount() {

        val message = message
        if (message != null) {

            message.content?.let { content ->

                length = content.length

                getView()!!.updateEdContent(content)
                getView()!!.updateTvCount(content.length)
            }
        } else {

            getView()!!.updateTvCount(0)
        }
    }
}
