/*
 * Declares the view, model and presenter contract for composing a template message to members,
 * building on the generic send-message contract. The view forwards edits to the presenter: header,
 * service name, service progress, footer, send time, send type, inserted fields and quick
 * messages. The presenter answers through view callbacks such as the receiver display, the word
 * count and the time picker. The model adds a template-list request returned as an Observable.
 */
package com.fenvinix.store.memberManagement.baseSendWechatMessage

import com.fenvinix.store.memberManagement.baseSendMessage.BaseSendMessageContract
import com.fenvinix.store.memberManagement.baseSendMessage.BaseSendMessagePresenter
import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean

import io.reactivex.Observable

import java.util.Date

interface BaseSendWechatMessageContract {

    interface View : BaseSendMessageContract.View {
        fun showReceiver(name: String)
        fun showReceiverCount(count: Int)
        fun showTimePicker()
        fun insertType(type: String)
        /**
         * Receives the characters used and those left; the presenter passes 200 minus the used
         * count, so remaining can go below zero.
         */
        fun updateTvWordsCount(wordsCount: Int, remaining: Int)
        fun updateContent(content: String?)
    }

    interface Model : BaseSendMessageContract.Model {
        fun requestTemplateList(): Observable<TemplateListDataBean>
    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BaseSendMessagePresenter<V, M>(view, model) {
        abstract fun onFooterContentChanged(it: String)
        abstract fun onServiceProgressChanged(it: String)
        abstract fun onServiceNameChanged(it: String)
        abstract fun onHeaderContentChanged(headerContent: String)
        abstract fun onSendTimeChanged(date: Date?)
        abstract fun onInsertData(type: String)
        abstract fun onChangeSendType(isTiming: Boolean)
        /**
         * The two focus flags decide whether the chosen content replaces the header, the footer or
         * both.
         */
        abstract fun onQuickMessageSelected(
            content: String?,
            headerFocusing: Boolean,
            footerFocusing: Boolean
        )
    }
}
