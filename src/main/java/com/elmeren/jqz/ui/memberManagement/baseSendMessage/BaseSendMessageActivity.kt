/*
 * Provides an abstract screen for writing an SMS to members and sending it now or at a chosen
 * time; subclasses supply the presenter and the labels for data that can be inserted into the
 * text. Typing, send-type toggles, insert-data picks, quick messages, verify and send are all
 * passed to the presenter returned by getSendSmsPresenter. The presenter answers through the View
 * contract methods here: it updates the receiver and word counts, inserts text at the cursor,
 * opens the time picker, closes the screen, or posts a MessageInfo on EventBus. initView must run
 * before these callbacks, since it creates the picker and the dialogs they use.
 */
package com.elmeren.jqz.ui.memberManagement.baseSendMessage

import android.view.View
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.baseQuickMessage.BaseQuickMessageActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.addUnderline
import com.elmeren.jqz.widgets.dialog.PromptDialog
import com.elmeren.jqz.widgets.dialog.StringListDialog
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessageContract
import com.fenvinix.store.memberManagement.baseSendSmsMessage.BaseSendSmsMessagePresenter
import kotlinx.android.synthetic.main.activity_send_message.*
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.UUID

abstract class BaseSendMessageActivity : BaseQuickMessageActivity(), BaseSendSmsMessageContract.View {

    private var mInsertDataDialog: StringListDialog? = null

    private var mTimePicker: TimePickerView? = null

    private var mPromptDialog: PromptDialog? = null

    /**
     * Stays false until the presenter first reports word counts through updateTvWordsCount, and
     * then stays true.
     */
    var mViewInitialized = false

    override fun getLayoutId(): Int = R.layout.activity_send_message

    /**
     * This is called on every user action and is also returned from getPresenter, so each callback
     * reaches whatever instance it returns at that moment.
     */
    abstract fun getSendSmsPresenter(): BaseSendSmsMessagePresenter<*, *>

    /**
     * These labels fill the insert-data dialog, and the index the user picks is passed to
     * onInsertData.
     */
    abstract fun getDataTypeList(): List<String>

    override fun getPresenter(): BaseDIPresenter<*, *>? {
        return getSendSmsPresenter()
    }

    /**
     * mInsertDataDialog is created after the click listeners are attached; until then a tap on
     * tv_insert_data does nothing because of the ?. call.
     */
    override fun initView() {
        initTitleBar()
        initTvVerify()
        initTimePicker()
        initCheckBoxes()
        showPromptDialog()
        initClickListeners()
        initInsertDataDialog()
        initEdMessageContent()
        initBtnQuickMessage()
    }

    override fun onQuickMessageSelected(content: String?) {
        getSendSmsPresenter().onQuickMessageSelected(content)
    }

    private fun initTitleBar() {
        asTitle("发短信")
    }

    private fun initTimePicker() {
        // The chosen date is not kept here; it goes straight to the presenter, which decides how
        // to use it.
        mTimePicker = getTimePicker("请选择定时发送时间", isHourAfterStartTime = true) { date ->
            getSendSmsPresenter().onSendTimeChanged(date)
        }
    }

    private fun initTvVerify() {
        tv_content_verify.addUnderline("内容校验")
    }

    private fun initCheckBoxes() {
        // Immediate sending starts selected, which matches the icon state changeSendTime(false)
        // would set.
        iv_check_box_immediately.setSelected(true)
    }

    private fun initEdMessageContent() {
        ed_message_content.afterTextChanged {
            getSendSmsPresenter().onContentChanged(it)
        }
    }

    override fun showReceiver(name: String) {
        tv_send_person_count_title.text = "发送人："
        tv_send_person_count.text = name
    }

    override fun updateCount(count: Int) {
        tv_send_person_count.text = "已选择${count}人"
    }

    override fun updateTvWordsCount(length: Int, remaining: Int) {
        tv_number_of_words_count.text = "字数统计：$length"
        tv_remaining_words_count.text = "剩余字数：$remaining"
        mViewInitialized = true
    }

    override fun updateTvRemainingMessageCount(count: Int) {
        tv_remaining_msg_count.text = "$count"
    }

    /**
     * Inserts at the cursor instead of replacing the text, e.g. "X" at cursor 3 of "abcdef" gives
     * "abcXdef".
     */
    override fun updateEdContent(content: String) {
        ed_message_content.editableText.insert(ed_message_content.selectionStart, content)
    }

    override fun showTimePicker() {
        // Resets the wheels to now plus 5 minutes on each opening, so the picker does not show the
        // last choice.
        val selectedDate = Calendar.getInstance()
        selectedDate.add(Calendar.MINUTE, 5)
        mTimePicker?.setDate(selectedDate)
        mTimePicker?.show()
    }

    private fun initInsertDataDialog() {
        mInsertDataDialog = StringListDialog(this, getDataTypeList()) { position ->
            getSendSmsPresenter().onInsertData(position)
        }
    }

    private fun initClickListeners() {
        tv_content_verify.onClick {
            getSendSmsPresenter().onVerifyContent()
        }
        tv_send.onClick {
            getSendSmsPresenter().onSendMessage()
        }

        btn_check_box_immediately.onClick {
            changeSendTime(false)
        }
        btn_check_box_timing.onClick {
            changeSendTime(true)
        }
        tv_insert_data.onClick {
            mInsertDataDialog?.show()
        }
    }

    private fun showPromptDialog() {
        // The dialog is built once and reused, but it is shown on every call.
        if (null == mPromptDialog) {
            mPromptDialog = PromptDialog.newInstance()
            mPromptDialog?.apply {
                setMessageTextSize(14)
                setConfirmVisibility(View.VISIBLE)
                setMessageTextColor(R.color.color_font_medium)
                setConfirm("我已阅读并确认以上内容")
                setMessage(
                "     短信内容超过55个字数可能会以多条短信的方式发送(会消耗短信剩余条数，动态短信除外)\n" +
                "     短信内容需以：尊敬的会员，会员您好，会员快讯等字样开头发送前请做好内容检查(编辑好内容以后，点击“校验”)，以确保短信内容合法大批发量发送短信前，确保能正常接收短信，建议您先进行少量内部测试是否能收到短信,如遇节假日高峰期，短信接收可能会有延时情况，敬请谅解\n" +
                "     若短信字数超过55个，造成短信多条发送并消耗剩余条数，蓝湾平台不承担相应责任。\n")
                setTitle("温馨提示")
            }
        }
        mPromptDialog?.show(supportFragmentManager, "prompt")
    }

    /**
     * The presenter is told first, and the two check icons are kept mutually exclusive: exactly
     * one is selected.
     */
    private fun changeSendTime(isTiming: Boolean) {
        getSendSmsPresenter().onSendTypeChanged(isTiming)
        iv_check_box_immediately.setSelected(!isTiming)
        iv_check_box_timing.setSelected(isTiming)
    }

    override fun delayFinish() {
        // Any view can post the delayed task; it waits 1000 ms so the user sees the result before
        // the screen closes.
        tv_content_verify.postDelayed({
            finish()
        }, 1000)
    }

    override fun postMessageInfo(msg: String, isTiming: String, sendTime: String?, messageId:String) {
        val messageInfo = MessageInfo()
        // Removing the four dashes from a UUID leaves a 32-character hex id.
        messageInfo.msgId = UUID.randomUUID().toString().replace("-", "")
        messageInfo.msgType = "sms"
        messageInfo.content = msg
        // Epoch milliseconds as a decimal string.
        messageInfo.time = Date().time.toString()
        messageInfo.isTiming = isTiming
        messageInfo.batchTaskId = isTiming
        // With a non-empty sendTime, e.g. a scheduled send, the status is "0" and sendTime is
        // stored; with null or "" the status is "1" and sendTime is left unset.
        if(sendTime != null && sendTime.isNotEmpty()){
            messageInfo.sendTime = sendTime
            messageInfo.sendStatus = "0"
        }else{
            messageInfo.sendStatus = "1"
        }
        messageInfo.batchTaskId = messageId
        messageInfo.sysTitle = "短信内容"
        // Posted on the default EventBus, so this screen does not need to know who receives it.
        EventBus.getDefault().post(messageInfo)
    }

}
