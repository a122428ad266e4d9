/*
 * A DialogFragment that lists MessageTaskBean items with a count label and a close button, and can
 * send a chosen item's type on to another screen. showSystemNoticeData stores the list and count.
 * onViewCreated builds the adapter from the stored list and writes the count to tvTips once, so a
 * count set after the view exists is not shown. Item taps go to the callback from
 * setOnMessageClicked, and showMessageList maps a type string to a native activity or a Flutter
 * page.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.onItemClicked
import com.elmeren.jqz.tools.startFlutterPage
import com.elmeren.jqz.ui.memberManagement.dialog.adapter.UnhandledMessageAdapter
import com.elmeren.jqz.ui.memberManagement.memberBirthdayNotice.MemberBirthdayNoticeActivity
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.TimingMessageRecordsActivity
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean
import java.util.HashMap

/**
 * 未处理消息
 */
class MessageTaskDialog : DialogFragment() {

    var mAdapter: UnhandledMessageAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root does not take layout params from the container.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_message_task_dialog, null, false)
        // Colour 0x00000000 has zero alpha, so the window background is fully transparent.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    /**
     * Null until showSystemNoticeData is called; the adapter is then built with a null list.
     */
    private var list: List<MessageTaskBean>? = null

    // 初始化视图及参数
    private fun initView() {
        initStatusBar()
        initRvMessage()
        initCount()
        initClickListeners()
        // Touches outside the dialog do not dismiss it, leaving the close button as the on-screen
        // way out.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Written to tvTips only in initCount, during view setup.
     */
    private var count: Int = 0

    private fun initCount() {
        view?.findViewById<TextView>(R.id.tvTips)?.apply {
            text = count.toString()
        }
    }


    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 绑定监听器
     */
    private fun initClickListeners() {
        // 关闭按钮点击
        view?.findViewById<View>(R.id.btnClose)?.onClick{
            dismiss()
        }

    }


    private var onMessageClicked: ((MessageTaskBean) -> Unit)? = null

    fun setOnMessageClicked(action: (MessageTaskBean) -> Unit) {
        onMessageClicked = action
    }

    /**
     * 显示消息列表
     */
    private fun initRvMessage() {

        mAdapter = UnhandledMessageAdapter(list)

        // The lambda reads onMessageClicked when a tap happens, so the callback can be set before
        // or after the view is created.
        mAdapter?.onItemClicked { messageTaskBean ->
            onMessageClicked?.invoke(messageTaskBean)
        }

        view?.findViewById<RecyclerView>(R.id.rv_dialog_message_task_dialog)?.apply {

            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter

        }

        mAdapter?.setNewData(list)
    }

    /**
     * 更新消息列表数据及未处理数量
     */
    fun showSystemNoticeData(list: List<MessageTaskBean>?, count: Int) {
        this.list = list
        this.count = count
        // If the view is not yet created, mAdapter is null; the list is kept and used by
        // initRvMessage later, but tvTips is not updated here.
        mAdapter?.setNewData(this.list)
    }

    /**
     * 消息条跳转事件
     */
    fun showMessageList(message: MessageTaskBean) {


        MyLogger.e("type: ${message.type}")

        // Types that match no branch do nothing.
        when (message.type) {

            "numberOfNewMembers" -> showMemberList()
            "numberOfScheduledMessages" -> showTimingMessageList()
            "numberOfNewFans" -> showFanList()
            "systemMessageNotRead" -> showSystemNoticeList()
            "memBirthDayRemind" -> {
                startActivity(Intent(activity,MemberBirthdayNoticeActivity::class.java))
            }
            "chatMessageNotRead" -> showChatMessageList()


        }
    }

    private fun showTimingMessageList() {
        val intent = Intent(activity, TimingMessageRecordsActivity::class.java)
        activity?.startActivity(intent)
    }

    private fun showFanList() {
        showMemberManagement(3)
    }

    private fun showMemberList() {
        showMemberManagement(2)
    }

    /**
     * The value is passed as subPage: chat messages give 1, members 2 and fans 3, all with the
     * light theme.
     */
    private fun showMemberManagement(int: Int) {
        // Nothing is launched when the fragment has no activity.
        activity?.apply {
            val hashMap: HashMap<String, Any> = hashMapOf()
            hashMap["getNativeTheme"] = "light"
            hashMap["subPage"] = int

            startFlutterPage("member_manager", hashMap.toMutableMap())
        }
    }

    private fun showChatMessageList() {
        showMemberManagement(1)
    }

    private fun showSystemNoticeList() {

        activity?.apply {
            val hashMap: HashMap<String, Any> = hashMapOf()
            hashMap["getNativeTheme"] = "light"

            // Started from the fragment, with the host activity as the context for build; the
            // Flutter route is "message_sys" on a new engine with an opaque background.
            this@MessageTaskDialog.startActivity(
                BoostFlutterActivity
                    .withNewEngine()
                    .url("message_sys")
                    .params(hashMap)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(this)
            )
        }
    }

}
