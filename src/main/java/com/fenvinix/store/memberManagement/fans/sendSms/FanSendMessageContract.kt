/*
 * Declares the MVP contract for sending an SMS to one fan. It extends the shared SMS contract with
 * an invitation send request and a lookup of the WeChat official account name. The view gains
 * hooks for prefilling the message text, hiding the schedule button and closing the screen.
 */
package com.fenvinix.store.memberManagement.fans.sendSms

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageContract
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessagePresenter

import io.reactivex.Observable

interface FanSendMessageContract {

    interface Model : BaseSendSmsMessageContract.Model {

        /**
         * The presenter supplies msgId from getMsgId, and name is the fan's display name or WeChat
         * nickname.
         */
        fun requestSendInvitationMessage(msgId: String, messageContent: String, phone: String, name: String): Observable<CommonBean>

        fun requestWechatOfficialAccountName(): Observable<WechatOfficialAccountBean>

    }

    interface View : BaseSendSmsMessageContract.View {

        fun updateMessageContent(messageContent: String)

        fun hideBtnSetTime()

        fun finish()

    }

    abstract class Presenter(view: View, model: Model) : BaseSendSmsMessagePresenter<View, Model>(view, model)

}
