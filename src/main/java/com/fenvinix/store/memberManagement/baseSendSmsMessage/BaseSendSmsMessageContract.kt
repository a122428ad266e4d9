/*
 * Declares the contract for an SMS-sending screen, split into model, view and presenter, each
 * extending the generic send-message contract. The presenter receives UI events, checks the input
 * and calls the model's three network requests. It turns their Observable results into view
 * updates such as the remaining count, the word count and the receiver display.
 */
package com.fenvinix.store.memberManagement.baseSendSmsMessage

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseSendMessage.BaseSendMessageContract
import com.fenvinix.store.memberManagement.baseSendMessage.BaseSendMessagePresenter
import com.fenvinix.store.memberManagement.sendMessage.bean.RemainingMsgCountDataBean
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean
import io.reactivex.Observable
import java.util.Date

interface BaseSendSmsMessageContract {

    /**
     * Network side: each call returns an Observable, and BaseSendSmsMessageModel builds the JSON
     * bodies.
     */
    interface Model : BaseSendMessageContract.Model {

        /**
         * 请求发送短信
         */
        fun requestSendMessage(
            content: String, isTiming: String, memberIdList: List<String>,
            sendTime: String?, phone: String?, name: String?, isMultiple: Boolean
        ): Observable<SendMessageDataBean>

        /**
         * 短信内容合法性校验
         */
        fun requestVerifyMessageContent(content: String): Observable<CommonBean>

        /**
         * 获取剩余短信条数
         */
        fun requestRemainingMessageCount(): Observable<RemainingMsgCountDataBean>
    }

    /**
     * updateTvWordsCount receives the characters typed and the characters left; with the 200
     * limit, 150 typed gives (150, 50).
     */
    interface View : BaseSendMessageContract.View {
        /**
         * 规定时间后关闭页面
         */
        fun delayFinish()

        /**
         * 显示时间选择器
         */
        fun showTimePicker()

        /**
         * 刷新剩余短信条数
         */
        fun updateTvRemainingMessageCount(count: Int)

        /**
         * 刷新页面文字数量（已编辑，剩余）
         */
        fun updateTvWordsCount(length: Int, remaining: Int)

        /**
         * 刷新输入框内容
         */
        fun updateEdContent(content: String)

        /**
         * 刷新计数器
         */
        fun updateCount(count: Int)

        /**
         * 显示接收人信息
         */
        fun showReceiver(name: String)

        /**
         * Receives the content, "1" for a timed send or "0" for an immediate one, the send time as
         * a millisecond string or null, and the message id.
         */
        fun postMessageInfo(msg: String, isTiming: String, sendTime: String?, messageId: String)

    }

    /**
     * The UI calls these event handlers; BaseSendSmsMessagePresenter implements all seven and
     * leaves only requestSendMessage to subclasses.
     */
    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BaseSendMessagePresenter<V, M>(view, model) {

        /**
         * 当发送短信类型改变
         */
        abstract fun onSendTypeChanged(isTiming: Boolean)

        /**
         * 当点击提交
         */
        abstract fun onSendMessage()

        /**
         * 当点击验证合法性
         */
        abstract fun onVerifyContent()

        /**
         * 当插入标签
         */
        abstract fun onInsertData(type: String)

        /**
         * 当选择发送时间
         */
        abstract fun onSendTimeChanged(date: Date?)

        /**
         * 当点击快捷编辑
         */
        abstract fun onQuickMessageSelected(content: String?)

        /**
         * 当输入框内容改变
         */
        abstract fun onContentChanged(content: String)

    }
}
