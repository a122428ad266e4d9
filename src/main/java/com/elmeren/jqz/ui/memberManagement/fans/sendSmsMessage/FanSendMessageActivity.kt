/*
 * Specializes the shared send-message screen for fan SMS. It hands a Koin-resolved presenter to
 * the base class and implements the view callbacks that hide the send-time row, fill the message
 * body and offer a single data type.
 */
package com.elmeren.jqz.ui.memberManagement.fans.sendSmsMessage

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.baseSendMessage.BaseSendMessageActivity
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessagePresenter
import com.fenvinix.store.memberManagement.fans.sendSms.FanSendMessageContract
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Decs:粉丝互动-发送短信
 */
class FanSendMessageActivity : BaseSendMessageActivity(), FanSendMessageContract.View {
    /**
     * Created from Koin on first access, with this activity passed as the presenter's parameter;
     * NONE skips locking, so every access must stay on the UI thread.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) { this.getKoin().get<FanSendMessageContract.Presenter>(parameters = { parametersOf(this) }) }
    override fun getSendSmsPresenter(): BaseSendSmsMessagePresenter<*,*> = presenter

    override fun hideBtnSetTime() {
        findViewById<RelativeLayout>(R.id.rl_send_time).visibility = View.GONE
    }

    override fun updateMessageContent(messageContent: String) {
        findViewById<EditText>(R.id.ed_message_content).setText(messageContent)
    }

    override fun getDataTypeList(): MutableList<String> = mutableListOf("姓名")
}
