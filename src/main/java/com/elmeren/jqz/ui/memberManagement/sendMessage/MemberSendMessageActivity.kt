/*
 * Supplies the member SMS-sending screen with its presenter and the data fields a user can insert,
 * while the layout and sending flow come from the base activity.
 */
package com.elmeren.jqz.ui.memberManagement.sendMessage

import com.elmeren.jqz.ui.memberManagement.baseSendMessage.BaseSendMessageActivity
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessagePresenter
import com.fenvinix.store.memberManagement.sendMessage.SendMessageContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 会员管理中 -- 营销短信 发送短信页面
 */
class MemberSendMessageActivity : BaseSendMessageActivity(), SendMessageContract.View {

    /**
     * Koin resolves the presenter lazily on first use, passing this activity as its view
     * parameter.
     */
    private val presenter by inject<SendMessageContract.Presenter>{ parametersOf(this)}

    override fun getSendSmsPresenter(): BaseSendSmsMessagePresenter<*, *> = presenter

    override fun getDataTypeList(): MutableList<String> = mutableListOf("姓名", "称呼", "职业", "卡号", "等级", "累计积分", "可兑积分")

}
