/*
 * Drives a WeChat message composing screen. initView wires every widget once; after that, user
 * input flows into the presenter, and the presenter calls back through the View methods to update
 * text, counts and receivers. Focus on the header or footer box is kept in currentFocusEditText,
 * which quick messages, inserted data fields and updateContent all target. Send timing toggles
 * between immediate and scheduled, with the checkbox images mirroring what the presenter is told.
 * A sendWechatMessageSuccess event closes the screen.
 */
package com.elmeren.jqz.ui.memberManagement.sendWechatMessage

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.view.TimePickerView
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.memberManagement.baseQuickMessage.BaseQuickMessageActivity
import com.elmeren.jqz.ui.memberManagement.baseSendMessage.getTimePicker
import com.elmeren.jqz.widgets.dialog.PromptDialog
import com.elmeren.jqz.widgets.dialog.StringListDialog
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessageContract
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessagePresenter
import java.util.Calendar

/**
 * Subclasses provide the presenter and getDataTypeList. The list is read once inside initView, so
 * later changes to its result never reach the insert dialog.
 */
abstract class BaseSendWechatMessageActivity : BaseQuickMessageActivity(),
    BaseSendWechatMessageContract.View {

    /** 时间加载选择器*/
    private var mTimePicker: TimePickerView? = null
    private var mInsertDataDialog: StringListDialog? = null
    private var mPromptDialog: PromptDialog? = null
    /**
     * Set only after every step of initView has returned, so it stays false if setup throws
     * partway.
     */
    var mIsViewInitialized = false

    /**当前焦点的EditText */
    private var currentFocusEditText:EditText? = null

    /**
     * Also returned by getPresenter, and every listener on this screen forwards to it.
     */
    abstract val baseSendWechatMessagePresenter: BaseSendWechatMessagePresenter<*, *>

    /** 数据字典列表*/
    abstract fun getDataTypeList(): List<String>

    override fun getPresenter(): BaseDIPresenter<*, *> = baseSendWechatMessagePresenter

    override fun getLayoutId(): Int = R.layout.activity_send_wechat_message

    /**
     * initClickListeners runs before initInsertDataDialog. This works because the click lambda
     * reads mInsertDataDialog when clicked, not when the listener is registered.
     */
    override fun initView() {
        initTitleBar()
        listenSendWechatEvent()
        // 初始化时间选择器
        initTimePicker()
        // 初始化编辑框的监听
        addTextWatchers()
        // 为 EditText 设置焦点监听器
        addSelectionListener()
        // 使用须知弹窗
        showPromptDialog()
        // 按钮对应的点击事件
        initClickListeners()
        initInsertDataDialog()
        // 默认选择检查框为立即发送
        initCheckBoxImmediately()
        initTvUsingNotice()
        // 快捷短信相关 -- 点击底部的快捷短信按钮
        initBtnQuickMessage()
        mIsViewInitialized = true
    }
    
    
    override fun onQuickMessageSelected(content: String?) {
        // Compares by reference with views looked up again by id. The focus listeners store
        // findViewById results for the same ids, so at most one of these flags is true, and both
        // are false when nothing is focused.
        val isEdHeaderContent = currentFocusEditText == findViewById<EditText>(R.id.ed_header_content)
        val isEdFooterContent =  currentFocusEditText == findViewById<EditText>(R.id.ed_footer_content)
        baseSendWechatMessagePresenter.onQuickMessageSelected(content, isEdHeaderContent, isEdFooterContent)
    }
    
    
    /**  显示 QuickMessage 列表 -- 未选中编辑框时先提示选择编辑框*/
    override fun showQuickMessageList() {
        // Null until a tracked box gains focus, and again after it loses focus.
        if (currentFocusEditText == null) {
            showToast("请先点击要插入快捷信息的编辑框")
            return
        }
        super.showQuickMessageList()
    }



    /**
     * 初始化说明
     */
    @SuppressLint("SetTextI18n")
    private fun initTvUsingNotice() {
        val tvUsingNotice: TextView = findViewById(R.id.tv_using_notice)
        val mainText = "由于网络信息传播法律法规及监管已逐步完善，请勿发送涉黄、涉政、违反法律法规的敏感内容，如若违反了法律法规及腾讯相应规则产生的后果（例如：封停公众号、法律责任) "
        val endText = "金千枝平台不承担相应责任。"
        val spannableString = StringUtils.getEndBlackSpannable(this, mainText, endText)
        tvUsingNotice.text = spannableString
    }

    /** 初始化立即发送检查框*/
    private fun initCheckBoxImmediately() {
        val ivCheckBoxImmediately: ImageView = findViewById(R.id.iv_check_box_immediately)
        // Only sets the image; unlike changeSendTime, it does not call onChangeSendType.
        ivCheckBoxImmediately.isSelected = true
    }

    private fun initTitleBar() {
        asTitle("发微信")
    }

    private fun listenSendWechatEvent() {
        // Finishes the screen whenever this named event fires, whichever code posts it.
        register("sendWechatMessageSuccess") {
            finish()
        }
    }


    /** 注册按钮的点击监听事件*/
    open fun initClickListeners() {
        findViewById<TextView>(R.id.tv_insert_data).onClick {
            mInsertDataDialog?.show()
        }
        findViewById<LinearLayout>(R.id.btn_check_box_immediately).onClick {
            changeSendTime(false)
        }
        findViewById<LinearLayout>(R.id.btn_check_box_timing).onClick {
            changeSendTime(true)
        }
        findViewById<TextView>(R.id.tv_insert_data).onClick {
            mInsertDataDialog?.show()
        }
    }

    /**
     * 展示使用须知信息说明
     */
    private fun showPromptDialog() {
        // Created once and reused on later calls, but shown again on every call.
        if (mPromptDialog == null) {
            mPromptDialog = PromptDialog.newInstance().apply {
                setMessageTextSize(14)
                setMessageTextColor(R.color.color_font_medium)
                setSecondMessage("金千枝平台不承担相应责任")
                setConfirm("我已阅读并确认以上内容")
                setMessage("     由于网络信息传播法律法规及监管已逐步完善请勿发送涉黄、涉政、违反法律法规的敏感内容如若违反了法律法规及腾讯相应规则产生的后果（例如：封停公众号、法律责任）")
                setConfirmVisibility(View.VISIBLE)
                setTitle("使用须知")
            }
        }
        mPromptDialog?.show(supportFragmentManager, "prompt")
    }

    /**
     * 更新时间
     */
    private fun changeSendTime(isActionTiming: Boolean) {
        // The presenter is told first, then both images are set so exactly one is selected: true
        // selects timing, false selects immediate.
        baseSendWechatMessagePresenter.onChangeSendType(isActionTiming)
        val ivCheckBoxImmediately: ImageView = findViewById(R.id.iv_check_box_immediately)
        ivCheckBoxImmediately.isSelected = !isActionTiming
        val ivCheckBoxTiming: ImageView = findViewById(R.id.iv_check_box_timing)
        ivCheckBoxTiming.isSelected = isActionTiming
    }

    
    
    /** 定时发送信息选择*/
    private fun initTimePicker() {
        // A chosen date goes straight to the presenter. The picker only opens through
        // showTimePicker.
        mTimePicker = getTimePicker("请选择定时发送时间",
            onTimeSelected = { date ->
                baseSendWechatMessagePresenter.onSendTimeChanged(date)
            })
    }

    /**
     * 初始化监听 EditText 的内容变化。当内容发生变化时，通知 presenter 更新对应的内容。
     */
    private fun addTextWatchers() {
        // 开头内容
        findViewById<EditText>(R.id.ed_header_content).afterTextChanged {
            // Each box reports its whole text after every edit, so the presenter always holds the
            // latest value of all four parts.
            baseSendWechatMessagePresenter.onHeaderContentChanged(it)
        }
        // 项目名称
        findViewById<EditText>(R.id.ed_service_name).afterTextChanged {
            baseSendWechatMessagePresenter.onServiceNameChanged(it)
        }
        // service_progress 项目进展
        findViewById<EditText>(R.id.ed_service_progress).afterTextChanged {
            baseSendWechatMessagePresenter.onServiceProgressChanged(it)
        }
        // 结束内容
        findViewById<EditText>(R.id.ed_footer_content).afterTextChanged {
            baseSendWechatMessagePresenter.onFooterContentChanged(it)
        }
    }

    /**
     * 为 EditText 设置焦点监听器。 当EditText焦点变化后记录下 currentFocusEditText 的值
     */
    private fun addSelectionListener() {
        // Only the header and footer boxes are tracked. The service name and progress boxes never
        // become currentFocusEditText, so quick messages and data fields cannot target them.
        val edtHeaderContent = findViewById<EditText>(R.id.ed_header_content)
        edtHeaderContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                currentFocusEditText = if (hasFocus) findViewById(R.id.ed_header_content) else null
            }
        val edFooterContent = findViewById<EditText>(R.id.ed_footer_content)
        edFooterContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                currentFocusEditText = if (hasFocus) findViewById(R.id.ed_footer_content) else null
            }
    }

    /**
     * 当前聚焦的编辑框里文字更新和 EditText位置的更新
     * @param content 快捷信息
     */

    override fun updateContent(content: String?) {
        // Replaces the focused box's whole text instead of inserting into it, then moves the
        // cursor to the end. For example, 12 characters leave the cursor at 12. Null content or no
        // focused box changes nothing.
        content?.let { content ->
            currentFocusEditText?.setText(content)
            currentFocusEditText?.setSelection(content.length)
        }
    }

    /** 插入数据的转到事件信息 --》 初始化 StringListDialog*/
    private fun initInsertDataDialog() {
        // The picked field name goes to the presenter, not directly into the text.
        mInsertDataDialog = StringListDialog(this, getDataTypeList()) {
            baseSendWechatMessagePresenter.onInsertData(it)
        }
    }

    // 显示发送人
    override fun showReceiver(name: String) {
        // Replaces the count title with a sender label. showReceiverCount only writes the value
        // view, so the label set here stays.
        findViewById<TextView>(R.id.tv_send_person_count_title).text = "发送人："
        findViewById<TextView>(R.id.tv_send_person_count).text = name
    }

    // 显示已选择的人数
    @SuppressLint("SetTextI18n")
    override fun showReceiverCount(count: Int) {
        findViewById<TextView>(R.id.tv_send_person_count).text = "已选择${count}人"
    }

    /**
     * Both numbers come from the presenter; this view only formats them.
     */
    override fun updateTvWordsCount(wordsCount: Int, remaining: Int) {
        findViewById<TextView>(R.id.tv_number_of_words_count).text = "字数统计：$wordsCount"
        findViewById<TextView>(R.id.tv_remaining_words_count).text = "剩余字数：$remaining"
    }

    @SuppressLint("SetTextI18n")
    override fun insertType(type: String) {
        // Inserts at selectionStart. If a range is selected, the text goes in front of it and does
        // not replace it. With no focused box, nothing is inserted.
        currentFocusEditText?.editableText?.insert(currentFocusEditText!!.selectionStart, type)
    }

    /**
     * The picker opens preset to five minutes ahead; for example, at 14:00 it shows 14:05.
     * mTimePicker stays null until initView has run.
     */
    override fun showTimePicker() {
        // 获取当前时间
        val currentDate = Calendar.getInstance()
        // 设置为当前时间后 5 分钟
        currentDate.add(Calendar.MINUTE, 5)
        mTimePicker?.setDate(currentDate)
        mTimePicker?.show()
    }
    


}
