/*
 * Implements the SMS screen's logic on top of the generic send-message presenter. onStart loads
 * the remaining count and reads the target member or member id list from the intent. Text edits
 * keep mContent and the word counter current. onSendMessage validates the content and timing, then
 * hands the send to a subclass, which may later call postSendMessageSuccessEvent to report the
 * message back to the view.
 */
package com.fenvinix.store.memberManagement.baseSendSmsMessage

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageContract.Model
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageContract.Presenter
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageContract.View
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean
import com.tencent.bugly.crashreport.CrashReport
import java.util.Date

abstract class BaseSendSmsMessagePresenter<V : View, M : Model>
    (view: V, model: M) : Presenter<V, M>(view, model) {

    /**
     * Latest editor text, set only by onContentChanged and used by send and verify.
     */
    private var mContent = ""

    override fun onStart() {
        requestRemainingMessageCount()
        initMemberIdList()

        view!!.updateTvWordsCount(0, MESSAGE_CONTENT_LENGTH)
    }

    /**
     * A single member takes precedence and its id is returned alone; otherwise the list read from
     * the intent is returned, and that list may be null.
     */
    override fun getMemberIdList(): List<String>? {
        val memberId = mMember?.memberId ?: return mMemberIdList

        return mutableListOf(memberId)
    }

    private fun initMemberIdList() {
        mMemberIdList = intent?.getStringArrayListExtra("memberIdList")
        mMember = intent?.getParcelableExtra("member")

        val member = mMember
        val memberIdList = mMemberIdList
        // The receiver display follows the same precedence as getMemberIdList: a member shows its
        // name, and otherwise the list size is shown.
        if (member != null) {
            // 如果是点击会员手机号进来的,则接收人为此会员
            val name = member.name ?: ""
            view!!.showReceiver(name)
        } else if (memberIdList != null) {
            // 如果是多选点击发送短信,则成员名单数量为多选的数量
            view!!.updateCount(memberIdList.size)
        }
    }

    private fun requestRemainingMessageCount() {
        mySubscribe(model.requestRemainingMessageCount(), {
            // Nothing is shown if data or count is null.
            it.data?.count?.let { count -> view!!.updateTvRemainingMessageCount(count.toInt()) }
        })
    }

    override fun onSendMessage() {
        // The checks run in this order and stop at the first failure; for example, 201 characters
        // fails the length check and nothing is sent. A null id list returns without a message.
        if (mContent.isEmpty()) return showToast("请输入短信内容")

        if (isTimingAndNoSetTime()) return showToast("请选择定时发送时间")

        val messageLength = mContent.length
        if (messageLength > MESSAGE_CONTENT_LENGTH) return showToast("短信内容字数超出上限，请删减部分内容")

        val messageType = getMessageType()
        val idList = getMemberIdList() ?: return

        val sendTime = getSendTime(messageType)

        requestSendMessage(mContent, messageType, idList, sendTime)
    }

    fun postSendMessageSuccessEvent(sendData: SendMessageDataBean) {
        // Only sends to a single member report an event.
        mMember ?: return

        val messageType = getMessageType()
        val type = if (messageType == MESSAGE_TYPE_TIMING) "1" else "0" // 1 定时发送 0 立即发送
        // A null data or messageId gives the text "null" here.
        val messageId = sendData.data?.messageId.toString()
        var sendDate = getSendTime(messageType)
        // Converts the formatted send time back to epoch milliseconds; a parse failure is reported
        // and logged, and null is passed instead.
        sendDate = sendDate?.let {
            try {
                mFormatter.parse(it).time.toString()
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                MyLogger.e("postSendMessageSuccessEvent---e: ${e.message}")
                null
            }
        }

        view!!.postMessageInfo(mContent, type, sendDate, messageId)// 需要带入的是毫秒值
    }

    override fun onVerifyContent() {
        if (mContent.isEmpty()) {
            return showToast("请输入短信")
        }

        mySubscribe(model.requestVerifyMessageContent(mContent), onSuccess = {
            showToast("短信内容合法")
        }, onFail = {
            showToast("短信内容不合法，请调整短信内容")
        })
    }

    override fun onSendTypeChanged(isTiming: Boolean) {
        var type = MESSAGE_TYPE_IMMEDIATELY
        if (isTiming) {
            view!!.showTimePicker()
            type = MESSAGE_TYPE_TIMING
        } else {
            // Clearing the time keeps a previously picked time from going out with an immediate
            // send.
            mSendTime = null
        }

        mMessageType = type
    }

    override fun onInsertData(type: String) {
        view!!.updateEdContent("[$type]")
    }

    override fun onContentChanged(content: String) {
        mContent = content
        // This becomes negative once the text is over the limit; for example, 230 characters gives
        // -30.
        val remainder = MESSAGE_CONTENT_LENGTH - content.length
        view!!.updateTvWordsCount(content.length, remainder)
    }

    override fun onSendTimeChanged(date: Date?) {
        // A null date leaves any earlier send time unchanged.
        if (date == null) return
        mSendTime = mFormatter.format(date)
    }

    override fun onQuickMessageSelected(content: String?) {
        if (content != null) {
            view!!.updateEdContent(content)
        }
    }

    abstract fun requestSendMessage(
        content: String,
        messageType: String,
        idList: List<String>,
        sendTime: String?
    )

}
