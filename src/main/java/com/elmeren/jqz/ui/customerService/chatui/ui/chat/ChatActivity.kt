/*
 * Shows the chat screen for one customer conversation and implements ChatContract.View, so the
 * injected presenter drives the screen and gets back every user action. Actions arrive from the
 * title bar, the popups, the message list, the emotion input detector and the refresh layout.
 * EventBus subscribers take in notices, sent and received messages, task-time edits, search
 * filters and remark changes on the main thread. Sends, file sends, received messages, errors and
 * call-duration lookups reach the presenter only after a one-second delay through
 * DelayShowMessageHandler. MyMessageService is bound in onCreate, and mService can only be used
 * once onServiceConnected has run. Voice playback relies on animView, res and animationRes, which
 * updateAnimationResource, startVoiceAnimation, playSound and resetPlay read and write in turn.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.JqzFlutterPlugin
import com.elmeren.jqz.service.MyMessageService
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.customerService.chatui.adapter.CommonFragmentPagerAdapter
import com.elmeren.jqz.ui.customerService.chatui.listener.OnChatItemClickListener
import com.elmeren.jqz.ui.customerService.chatui.listener.OnChatItemLongClickListener
import com.elmeren.jqz.ui.customerService.chatui.ui.activity.FullImageActivity
import com.elmeren.jqz.ui.customerService.chatui.ui.activity.TalkingAdapter
import com.elmeren.jqz.ui.customerService.chatui.ui.fragment.ChatEmotionFragment
import com.elmeren.jqz.ui.customerService.chatui.ui.fragment.ChatFunctionFragment
import com.elmeren.jqz.ui.customerService.chatui.util.GlobalOnItemClickManagerUtils
import com.elmeren.jqz.ui.customerService.chatui.util.MediaManager
import com.elmeren.jqz.ui.customerService.chatui.widget.EmotionInputDetector
import com.elmeren.jqz.ui.memberManagement.baseQuickMessage.BaseQuickMessageActivity
import com.elmeren.jqz.ui.memberManagement.dialog.EditTimeDialogActivity
import com.elmeren.jqz.ui.memberManagement.dialog.OnTimedTaskPickerSelectListener
import com.elmeren.jqz.ui.memberManagement.dialog.TimedTaskPicker
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog
import com.elmeren.jqz.widgets.dialog.PopupDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.cloudChat.ChatContract
import com.fenvinix.store.cloudChat.bean.FullImageInfo
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.data.model.cloudChat.BatchTaskIdBean
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.model.cloudChat.ReceiveMessageInfo
import com.fenvinix.store.data.model.cloudChat.RemarkChangedEvent
import com.fenvinix.store.data.model.cloudChat.SendDetailBean
import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatSearchDataEvent
import com.fenvinix.store.memberManagement.editTaskTime.bean.EditTimeDialogEvent
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_chat.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * openDialog branches on these values: 0 asks to end the session, and any other value asks to
 * clear the record.
 */
const val DIALOG_TYPE_FINISH_SESSION = 0
const val DIALOG_TYPE_CLEAR_RECORD = 1
/**
 * These codes match the literal `what` values that the delay methods set and that
 * DelayShowMessageHandler switches on. Change both sides together, or messages will stop being
 * dispatched.
 */
const val DELAY_OPERATION_SEND_TEXT = 1
const val DELAY_OPERATION_SEND_FILE = 2
const val DELAY_OPERATION_RECEIVE_MESSAGE = 3
const val DELAY_OPERATION_CALL_DURATION = 4
const val DELAY_OPERATION_SHOW_ERROR = 5

class ChatActivity : BaseQuickMessageActivity(), ChatContract.View, View.OnClickListener {
    /**
     * Assigned only in onServiceConnected. Reading it before the binding connects throws, so
     * setOpenId must not run earlier.
     */
    private lateinit var mService: MyMessageService
    /**
     * Koin resolves this lazily on first access and passes this activity as the presenter's
     * parameter.
     */
    private val chatPresenter: ChatContract.Presenter by inject{ parametersOf(this) }
    /**
     * Holds the image view that currently shows the voice animation. clearAnimationResource sets
     * it back to null.
     */
    private var animView: ImageView? = null
    /**
     * Set by onResend to the tapped row's icon, so that hideResendImageView can hide it once the
     * presenter is done.
     */
    var resendImageView: ImageView? = null
    private var mEmotionDetector: EmotionInputDetector? = null
    private var tvFinishSession: TextView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var messageAdapter: ChatMultiItemQuickAdapterQuickChatAdapter? = null
    private var mMsgPopupWindow: PopupWindow? = null
    private var mLongClickPopWindow: PopupWindow? = null
    private var mEndSessionDialog: ConfirmCancelDialog? = null
    /**
     * Captured in onVoiceClick. startVoiceAnimation later copies it into animView.
     */
    var voiceClickedImageView: ImageView? = null
    /**
     * Becomes true only when the user confirms ending the session. onError and finishIfReady close
     * the screen only while it is true.
     */
    private var isReadyExit: Boolean = false
    private var animationDrawable: AnimationDrawable? = null
    private var changeRemarkNameDialog: PopupDialog? = null
    private var mFinishSessionPopup: PopupWindow? = null
    private var timedTaskPicker: TimedTaskPicker? = null
    private var fragments: ArrayList<Fragment>? = null
    private var mPagerAdapter: CommonFragmentPagerAdapter? = null
    private var chatEmotionFragment: ChatEmotionFragment? = null
    private var chatFunctionFragment: ChatFunctionFragment? = null
    /**
     * Both fields start at 0 and stay 0 until updateAnimationResource chooses the left or right
     * resources.
     */
    private var animationRes: Int = 0
    var res: Int = 0
    /**
     * Created as a field while the activity is built on the main thread, so delayed messages run
     * on the main looper.
     */
    private val delayOperationHandler = DelayShowMessageHandler(this)
    private var myPhoneListener: MyPhoneListener? = null
    private var phoneService: TelephonyManager? = null
    /**
     * Becomes true on OFFHOOK. It lets the next IDLE state tell that a call has just ended.
     */
    private var isCall: Boolean = false
    /**
     * Time in milliseconds when the call was answered. It is later passed to the presenter to work
     * out the call duration.
     */
    private var firstCallTime: Long = 0L
    private var mTalkingAdapter: TalkingAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_chat
    }

    override fun getPresenter(): BaseDIPresenter<*, *> {
        return chatPresenter
    }

    override fun initBtnBack() {

    }

    /**
     * bindService is asynchronous, so the service is not usable until mConnection's
     * onServiceConnected runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBindService()
    }

    override fun initView() {
        // Registers before any other setup, so the @Subscribe methods below receive events from
        // then on.
        EventBus.getDefault().register(this)
        initTitleBar()
        initWidget()
        initRefreshLayout()
        createMsgListPopUpWindow()
    }

    /**
     * Starts listening for call-state changes. MyPhoneListener stops listening by itself once a
     * call has ended.
     */
    fun callMobileListener() {
        phoneService = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        myPhoneListener = MyPhoneListener()
        phoneService?.listen(myPhoneListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * The code 4 makes the handler call getCallDurations one second later, which gives the call
     * log time to record the call.
     */
    private fun delayGetCallDuration() {
        val msg = Message().apply {
            what = 4
        }
        delayOperationHandler.sendMessageDelayed(msg, 1000)
    }

    /**
     * Only two states are handled. OFFHOOK marks a call as live, and the first IDLE after it ends
     * the call. RINGING is ignored, and an IDLE with no call before it does nothing.
     */
    inner class MyPhoneListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    //挂断
                    if (isCall) {
                        isCall = false
                        // Listening stops here, so each call to callMobileListener covers one
                        // call.
                        if (phoneService != null && myPhoneListener != null) {
                            phoneService?.listen(myPhoneListener, PhoneStateListener.LISTEN_NONE)
                        }
                        delayGetCallDuration()
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    //接听
                    isCall = true
                    firstCallTime = Date().time
                }
            }
        }
    }

    /**
     * Wraps the records in a TalkingAdapter with a header and a footer. A tap on the footer closes
     * every popup and shows the title arrow again.
     */
    override fun initRvTalking(mTalkingList: MutableList<MessageDataBean.DataBean.ChatRecordsBean>) {
        val headView =
            LayoutInflater.from(this).inflate(R.layout.pop_chat_activity_new_msg_top, null)
        val footView =
            LayoutInflater.from(this).inflate(R.layout.pop_chat_activity_new_msg_bottom, null)
        footView.findViewById<LinearLayout>(R.id.ll_pop_chat_activity_new_msg)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ivTitleArrow!!.visibility = View.VISIBLE
                    closeDialog()
                }
            })
        // This adapter must exist before createMsgListPopUpWindow runs for the popup list to show
        // rows. updateRvTalking does nothing until this line has run.
        mTalkingAdapter = TalkingAdapter(mTalkingList, this)
        mTalkingAdapter?.addHeaderView(headView)
        mTalkingAdapter?.addFooterView(footView)
    }

    private fun initRefreshLayout() {
        sr_chatui_activity_main.setRefreshHeader(MaterialHeader(this))
        // finishRefresh and finishLoadMore run right after the presenter call, so the spinner
        // stops without waiting for the data.
        sr_chatui_activity_main.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                chatPresenter.onRefresh()
                sr_chatui_activity_main?.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                chatPresenter.onLoadMore()
                sr_chatui_activity_main?.finishLoadMore()
            }
        })
    }

    override fun updateTitle(title: String?) {
        tvTitle.text = title
    }

    override fun updateStatus(status: String) {
        tvStatus.text = status
    }

    override fun hideTitleArrow() {
        ivTitleArrow.visibility = View.GONE
    }

    /**
     * Does nothing if initRvTalking has not built the adapter yet.
     */
    override fun updateRvTalking(mTalkingList: MutableList<MessageDataBean.DataBean.ChatRecordsBean>) {
        if (mTalkingAdapter != null) {
            mTalkingAdapter?.setNewData(mTalkingList)
        }
    }

    private fun initTitleBar() {
        rlTitle.setOnClickListener(this)
        llBack.setOnClickListener(this)
    }

    override fun hideDots() {
        ivTitleBarRight.visibility = View.GONE
    }

    /**
     * The icon reports its clicks to this activity's onClick, which sends them to
     * chatPresenter.onTitleRightClicked.
     */
    override fun showDots() {
        ivTitleBarRight.setImageResource(R.mipmap.icon_more_white)
        ivTitleBarRight.visibility = View.VISIBLE
        ivTitleBarRight.setOnClickListener(this)
    }


    /**
     * The popup entries below dismiss every popup before they open the next dialog, so only one
     * window is shown at a time.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlTitle -> chatPresenter.onTitleClicked()
            R.id.llBack -> finish()
            R.id.ivTitleBarRight -> chatPresenter.onTitleRightClicked()
            R.id.tv_pop_chat_main_filter_close -> {//结束会话
                closeDialog()
                openDialog(0)
            }
            R.id.tv_pop_chat_main_filter_back_up -> {//备注
                closeDialog()
                chatPresenter.onSetRemark()
                openBackUpDialog()
            }
            R.id.tv_pop_chat_main_filter_delete -> {//清除聊天记录
                closeDialog()
                openDialog(1)
            }
        }
    }

    override fun showFanDetails(fan: FanListPageBean.Bean) {
        // Opens the fan details screen with the fan's id stored under the extra "fanId".
        start(put(FanDetailsActivity::class.java, "fanId", fan.id))
    }

    /**
     * Packs name, memberId and openId into a MemberListLiteBean and sends it as the "data" extra
     * of the member details screen.
     */
    override fun showMemberDetails(name: String?, memberId: String?, openId: String?) {
        val intent = Intent(this, MemberDetailsActivity::class.java)
        var memberBean = MemberListLiteBean()
        memberBean.name = name
        memberBean.memberId = memberId
        memberBean.openId = openId
        intent.putExtra("data", memberBean)
        startActivity(intent)
    }

    private fun openBackUpDialog() {

    }

    /**
     * Builds a new dialog on every call and keeps it in the field so closeDialog can dismiss it.
     * The field holds the remark name, or "" when it is empty. A null record leaves the field
     * unset. On confirm, the entered text goes to chatPresenter.onConfirmChangeRemark.
     */
    override fun openChangeRemarkNameDialog(chatRecordsBean: MessageDataBean.DataBean.ChatRecordsBean?) {
        changeRemarkNameDialog = PopupDialog(this, R.layout.dialog_edit_confirm_cancel, true)
        chatRecordsBean?.let {
            changeRemarkNameDialog?.setValue(
                if (StringUtils.isEmpty(
                        chatRecordsBean.remarkName
                    )
                ) "" else chatRecordsBean.remarkName.orEmpty()
            )
        }
        changeRemarkNameDialog?.setOnConfirm {
            chatPresenter.onConfirmChangeRemark(it)
        }
        changeRemarkNameDialog?.show()
    }

    /**
     * Dismisses all five windows and dialogs. Any that were never created are null and are
     * skipped.
     */
    fun closeDialog() {
        mFinishSessionPopup?.dismiss()
        mMsgPopupWindow?.dismiss()
        mEndSessionDialog?.closeDialog()
        changeRemarkNameDialog?.dismiss()
        mLongClickPopWindow?.dismiss()
    }


    /**
     * Builds a new confirm dialog on each call. For type 0, confirming marks the screen ready to
     * exit and asks the presenter to end the chat, and the activity then closes through
     * finishIfReady or onError. Cancelling clears that mark. Any other type only asks the
     * presenter to clear the chat and has no cancel handler.
     */
    private fun openDialog(type: Int) {
        mEndSessionDialog = ConfirmCancelDialog(this, true)
        if (type == 0) {
            mEndSessionDialog?.setParameter("", false, "确定结束会话？", true, "取消", true, "确定", true)
            mEndSessionDialog?.onCancel {
                isReadyExit = false
            }
            mEndSessionDialog?.onConfirm {
                isReadyExit = true
                chatPresenter.onFinishChat()
            }
        } else {
            mEndSessionDialog?.setParameter(
                "",
                false,
                "确定清除与客户的会话记录？",
                true,
                "取消",
                true,
                "确定",
                true
            )
            mEndSessionDialog?.onConfirm {
                chatPresenter.onClearChat()
            }
        }
        mEndSessionDialog?.show()
    }

    /**
     * Shows nothing until createPopUpWindow has built the popup; before that the log prints null.
     */
    override fun showRemarkPopup() {
        MyLogger.e("mFinishSessionPopup: ${mFinishSessionPopup}")
        mFinishSessionPopup?.showAsDropDown(ivTitleBarRight)
    }

    /**
     * On page "1" the end-session entry is hidden unless endStatusChange is true. Other pages keep
     * the layout's own visibility for it.
     */
    override fun createPopUpWindow(page: String?, endStatusChange: Boolean) {
        val mPopupView =
            LayoutInflater.from(this).inflate(R.layout.pop_chat_main_filter, null)
        // Creates a new popup on each call, so the click listeners below always point at the
        // current page setting.
        mFinishSessionPopup = PopupWindow(this).apply { contentView = mPopupView }
        mFinishSessionPopup?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mFinishSessionPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable, together with outside touch and focus, lets a tap outside the
        // popup or the back key dismiss it.
        mFinishSessionPopup?.setBackgroundDrawable(BitmapDrawable())
        mFinishSessionPopup?.isOutsideTouchable = true
        mFinishSessionPopup?.isFocusable = true
        val cardViewBg = mPopupView.findViewById<CardView>(R.id.cv_pop_chat_main_filter_bg)
        cardViewBg.cardElevation = 8F
        tvFinishSession = mPopupView.findViewById(R.id.tv_pop_chat_main_filter_close)
        tvFinishSession!!.setOnClickListener(this)
        if ("1" == page && !endStatusChange) {
            tvFinishSession!!.visibility = View.GONE
        } else if ("1" == page) {
            tvFinishSession!!.visibility = View.VISIBLE
        }
        mPopupView.findViewById<TextView>(R.id.tv_pop_chat_main_filter_delete)
            .setOnClickListener(this)
        mPopupView.findViewById<TextView>(R.id.tv_pop_chat_main_filter_back_up)
            .setOnClickListener(this)
        // The backdrop text view fills the space around the menu, so tapping it closes the popups.
        mPopupView.findViewById<TextView>(R.id.tv_pop_chat_main_filter_bg)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    closeDialog()
                }
            })
    }

    /**
     * 创建新消息提示弹窗
     */
    private fun createMsgListPopUpWindow() {
        // Built once in initView. The list inside shares mTalkingAdapter, so updateRvTalking also
        // updates this popup.
        val mPopupView =
            LayoutInflater.from(this).inflate(R.layout.pop_chat_activity_new_msg, null)
        mMsgPopupWindow = PopupWindow(this).apply {
            contentView = mPopupView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
        }
        val mRvMsgList = mPopupView.findViewById<RecyclerView>(R.id.rv_pop_chat_activity_new_msg)
        val bg = mPopupView.findViewById<TextView>(R.id.tv_pop_chat_activity_new_msg_bg)
        mRvMsgList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvMsgList.adapter = this.mTalkingAdapter
        bg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeDialog()
            }
        })
        // hideTitleArrow hides the arrow, and each time this popup closes the arrow is shown
        // again.
        mMsgPopupWindow?.setOnDismissListener { ivTitleArrow.visibility = View.VISIBLE }
    }

    /**
     * Shows the message and stops loading. If the user had already confirmed ending the session,
     * the screen closes even though the request failed.
     */
    override fun onError(msg: String?) {
        showToast(msg.orEmpty())
        chatPresenter.onErrorToStopLoading()
        if (isReadyExit) {
            finish()
        }
    }

    /**
     * The picker allows dates only between the two calendars. A picked date goes to
     * chatPresenter.onTimeSelected. Cancelling restores the timer-task button through the
     * detector.
     */
    override fun initTimedTaskPicker(timedTaskStartDate: Calendar, timedTaskEndDate: Calendar) {
        val start = timedTaskStartDate.time
        MyLogger.time(start, "initTimedTaskPicker")
        timedTaskPicker = TimedTaskPicker(this, timedTaskStartDate, timedTaskEndDate, true)
        timedTaskPicker?.onTimedTaskPickerSelectListener = (object :
            OnTimedTaskPickerSelectListener {
            override fun onTimeSelectListener(date: Date) {
                MyLogger.e("date: ${date}")
                MyLogger.time(date, "initTimedTaskPicker")
                chatPresenter.onTimeSelected(date)
            }

            override fun onTimeSelectCancel() {
                resetTimerTaskStatus()
            }

        })
    }

    private fun initWidget() {
        // Emoji taps from the emotion panel are inserted into edit_text through this shared
        // manager.
        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(edit_text)
        val animator: SimpleItemAnimator? = chat_list.itemAnimator as SimpleItemAnimator?
        animator?.supportsChangeAnimations = false
    }

    /**
     * Wires the input bar, panels and buttons to one detector. The timer-task toggle and its
     * current text go to the presenter.
     */
    override fun initDetector() {
        mEmotionDetector = EmotionInputDetector.with(this)
            .setEmotionView(emotion_layout)
            .setViewPager(viewpager)
            .bindToContent(chat_list)
            .bindToEditText(edit_text, ll_edit_text)
            .bindToEmotionButton(emotion_button)
            .bindToQuickMessageButton(iv_quick_message)
            .bindToTimerTaskButton(timer_task_button)
            .bindToAddButton(emotion_add)
            .bindToSendButton(emotion_send)
            .bindToVoiceButton(emotion_voice)
            .bindToVoiceText(voice_text)
            .build()
        mEmotionDetector?.emotionInputDetectorListener = (object :
            EmotionInputDetector.EmotionInputDetectorListener {
            override fun timerTaskClick(isOpen: Boolean, text: CharSequence) {
                chatPresenter.onEmotionInputDetected(isOpen, text)
            }
        })
    }

    /**
     * The list order matters. The emotion fragment is at index 0 and the function fragment at
     * index 1, and onActivityResult relies on index 1. The timer-task button is hidden unless page
     * is "3".
     */
    override fun addFragments(
        page: String?,
        accountId: String?,
        memberPermissionBean: MemberManagementPermissionsDataBean.Bean?,
        isMyStore: Boolean,
        isManager: Boolean,
        chatRecordsBean: MessageDataBean.DataBean.ChatRecordsBean?
    ) {
        fragments = ArrayList()
        chatEmotionFragment = ChatEmotionFragment()
        fragments?.add(chatEmotionFragment!!)
        chatFunctionFragment = ChatFunctionFragment()
        if ("3" != page) {
            timer_task_button.visibility = View.GONE
        }
        val args = Bundle()
        args.putParcelable("customer", chatRecordsBean)
        args.putString("page", page)
        args.putString("accountId", accountId)
        args.putBoolean("isManager", isManager)
        args.putBoolean("isMyStore", isMyStore)
        chatFunctionFragment?.arguments = args
        chatFunctionFragment?.setPermissionBean(memberPermissionBean)

        chatFunctionFragment?.let { fragments?.add(it) }
    }

    override fun initEmojiViewPager() {
        // The fragments list must be filled first by addFragments, because the adapter takes it as
        // it is.
        mPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        viewpager?.adapter = mPagerAdapter
        viewpager?.currentItem = 0
    }

    override fun showBtnFinishSession() {
        tvFinishSession?.visibility = View.VISIBLE
    }

    override fun showMessagePopup() {
        mMsgPopupWindow?.showAsDropDown(chat_list_topLine)
    }

    /**
     * Builds the message list adapter with the two avatar URLs and turns on stable ids. It also
     * wires the scroll and item listeners.
     */
    override fun initRvMessage(
        messageInfoList: MutableList<MessageInfo>,
        leftHeadImageUrl: String?,
        rightHeadImageUrl: String?
    ) {
        messageAdapter = ChatMultiItemQuickAdapterQuickChatAdapter(
            leftHeadImageUrl,
            rightHeadImageUrl,
            messageInfoList
        )
        messageAdapter?.setHasStableIds(true)
        layoutManager = LinearLayoutManager(this)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        chat_list.layoutManager = layoutManager
        chat_list.adapter = messageAdapter
        chat_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // When the user starts dragging, pending callbacks on the adapter's handler
                    // are dropped and both the emotion panel and the keyboard are hidden.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        messageAdapter?.handler?.removeCallbacksAndMessages(null)
                        mEmotionDetector?.hideEmotionLayout(false)
                        mEmotionDetector?.hideSoftInput()
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> Unit
                    // When scrolling stops, pending callbacks are dropped and every visible row is
                    // bound again.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        messageAdapter?.handler?.removeCallbacksAndMessages(null)
                        messageAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        // Every click callback first hides the input bar. Long presses open the copy and delete
        // popup anchored to the pressed view.
        messageAdapter?.mChatItemClickListener = (chatItemClickListener)
        messageAdapter?.mChatItemLongClickListener = (object : OnChatItemLongClickListener {
            override fun onLongClick(
                view: View,
                textCopy: String,
                position: Int,
                isShowDelete: Boolean
            ) {
                initLongClickPopWindow(view, textCopy, position, isShowDelete)
            }

        })
    }

    override fun showEditTimeDialog(
        msgId: String?,
        sendTime: String?,
        batchTaskId: String?,
        memberId: String?
    ) {
        // Sends msgId as "flag", sendTime as "key", batchTaskId as "index" and memberId as "data".
        // Both sides must use the same keys.
        startActivity(
            Intent(mvpContext, EditTimeDialogActivity::class.java)
                .putExtra("flag", msgId)
                .putExtra("key", sendTime)
                .putExtra("index", batchTaskId)
                .putExtra("data", memberId)
        )
    }

    override fun setMessageAdapterNewData(messageInfoList: MutableList<MessageInfo>) {
        messageAdapter?.setNewData(messageInfoList)
    }

    override fun scrollToPosition(position: Int) {
        chat_list.scrollToPosition(position)
    }

    override fun resetTimerTaskStatus() {
        // initDetector must have run first, or this throws.
        mEmotionDetector!!.resetTimerTaskStatus()
    }

    /**
     * Does the same cleanup as the start of a drag in the message list.
     */
    private fun hideBottomInputBar() {
        messageAdapter?.handler?.removeCallbacksAndMessages(null)
        mEmotionDetector?.hideEmotionLayout(false)
        mEmotionDetector?.hideSoftInput()
    }

    /**
     * Records the view's position and size on screen in a sticky event before FullImageActivity
     * starts, so that screen can read the event after launch. Transition animations are turned
     * off. A size of zero only shows a toast, and the image still opens.
     */
    private fun showImage(view: View?, item: MessageInfo) {
        val locations = IntArray(2)
        view?.getLocationOnScreen(locations)
        val imgInfo = FullImageInfo().apply {
            locationX = locations[0]
            locationY = locations[1]
            width = view?.measuredWidth
            height = view?.measuredHeight
            if (width == 0 || height == 0) {
                showToast("图片控件信息有误")
            }
            imageUrl = item.imageUrl
        }
        EventBus.getDefault().postSticky(imgInfo)
        startActivity(Intent(this, FullImageActivity::class.java))
        overridePendingTransition(0, 0)
    }

    override fun hideResendImageView() {
        resendImageView?.visibility = View.INVISIBLE
    }

    private val chatItemClickListener = object : OnChatItemClickListener {
        override fun onWallPaperClick() {
            hideBottomInputBar()
        }

        override fun onHeaderClick(position: Int) {
            hideBottomInputBar()
        }

        override fun onImageClick(view: View?, item: MessageInfo) {
            hideBottomInputBar()
            showImage(view, item)
        }

        // Stores the tapped icon for startVoiceAnimation. The presenter receives the position and
        // whether audio is already playing, and decides whether to stop or start.
        override fun onVoiceClick(imageView: ImageView?, position: Int) {
            hideBottomInputBar()
            voiceClickedImageView = imageView
            chatPresenter.onVoiceClicked(position, MediaManager.isPlaying())
        }

        // Asks for a resend only when the adapter returns an item for that position.
        override fun onResend(imageView: ImageView?, position: Int) {
            hideBottomInputBar()
            val info = messageAdapter?.getItem(position)
            resendImageView = imageView
            info?.let { chatPresenter.onResend(it) }
        }

        override fun onEditTime(msgId: String?, batchTaskId: String?, sendTime: String?) {
            hideBottomInputBar()
            chatPresenter.onChatItemClicked(msgId, sendTime, batchTaskId)
        }
    }

    /**
     * animView must be set, which means startVoiceAnimation has run and clearAnimationResource has
     * not.
     */
    override fun resetPlay() {
        MediaManager.resetPlay()
        //恢复动画
        animView!!.setImageResource(res)
    }

    override fun clearAnimationResource() {
        animView?.setImageResource(res)
        animView = null
    }

    /**
     * Replaces the item and notifies twice: first a full change, then a change that carries size
     * as its payload.
     */
    override fun updateChatItem(item: MessageInfo, position: Int, size: Int) {
        messageAdapter?.setData(position, item)
        messageAdapter?.notifyItemChanged(position)
        messageAdapter?.notifyItemChanged(position, size)
    }

    /**
     * updateAnimationResource must have set animationRes before this runs. The cast expects the
     * drawable that animationRes loads to be an AnimationDrawable.
     */
    override fun startVoiceAnimation() {
        animView = voiceClickedImageView
        animView!!.setImageResource(animationRes)
        voiceClickedImageView?.drawable?.let {
            animationDrawable = it as AnimationDrawable
            animationDrawable!!.start()
        }
    }

    /**
     * When playback ends, the still image in res goes back onto animView.
     */
    override fun playSound(soundFile: String?) {
        MediaManager.playSound(soundFile, MediaPlayer.OnCompletionListener {
            animView!!.setImageResource(res)
        })
    }

    override fun showTimePicker() {
        if (timedTaskPicker != null) {
            timedTaskPicker!!.show()
        }
    }

    /**
     * Types above 2000 use the right-side resources and all others the left, so 2001 gives right
     * and 2000 gives left.
     */
    override fun updateAnimationResource(type: Int) {
        if (type > 2000) {
            animationRes = R.drawable.chatui_voice_right
            res = R.mipmap.chatui_icon_voice_right3
        } else {
            animationRes = R.drawable.chatui_voice_left
            res = R.mipmap.chatui_icon_voice_left3
        }
    }

    /**
     * The badge updates only when both counts are present. For example, 3 chat plus 2 system
     * unread shows "5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatNoticeEvent(event: ChatNoticeEvent) {
        event.bNoticeMsgBean?.chatNotReadCount?.let { chatUnread ->
            event.bNoticeMsgBean?.sysNotReadCount?.let { sysUnread ->
                onNewMessage(chatUnread + sysUnread)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTaskTimeEvent(editTimeDialogEvent: EditTimeDialogEvent) {
        chatPresenter.editTimerTaskMessage(editTimeDialogEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedDataSiftEvent(chatSearchDataEvent: ChatSearchDataEvent) {
        chatPresenter.onReceiveDateSiftEvent(chatSearchDataEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMessage(data: MessageInfo) {
        MyLogger.e("onSendMessage")
        chatPresenter.onSendMessage(data)
    }

    /**
     * The presenter gets the message one second later through handler code 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedMessage(dataBean: ReceiveMessageInfo) {
        val receivedMessage = Message().apply {
            obj = dataBean
            what = 3
        }
        delayOperationHandler.sendMessageDelayed(receivedMessage, 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remarkChanged(event: RemarkChangedEvent?) {
        if (event != null) {
            chatPresenter.remarkChanged(event)
        }
    }

    override fun showAddButton() {
        mEmotionDetector?.showAddButton()
    }

    override fun showSendButton() {
        mEmotionDetector?.hideSendButton()
    }

    override fun postSendMessageEvent(messageInfo: MessageInfo) {
        EventBus.getDefault().post(messageInfo)
    }

    override fun clearEditText() {
        mEmotionDetector?.clearEditText()
    }

    /**
     * The detector may use the back press first, for example to close an open panel. Only if it
     * does not is the screen closed.
     */
    override fun onBackPressed() {
        if (mEmotionDetector != null && mEmotionDetector!!.interceptBackPress()) {
            return
        }
        finish()
    }

    override fun showBChatUnsubscribe(dataBean: CommonBean) {
        finish()
    }

    override fun showBChatFileRead(dataBean: CommonBean) {

    }

    override fun showChatOff(dataBean: CommonBean) {
        finish()
    }

    override fun updateRvChat(messageInfoList: MutableList<MessageInfo>) {
        messageAdapter?.setNewData(messageInfoList)
    }

    /**
     * Reuses mEndSessionDialog so closeDialog can dismiss this prompt. On confirm, the fixed
     * arguments shown here go to chatPresenter.onLineSet together with accountId.
     */
    override fun showOfflinePrompt(accountId: String?) {
        mEndSessionDialog = ConfirmCancelDialog(this, true)
        mEndSessionDialog!!.setParameter(
            "",
            false,
            "你现在处于离线状态，是否要上线？",
            true,
            "取消",
            true,
            "确定",
            true
        )
        mEndSessionDialog!!.setOnConfirmCancelClickListener(object :
            ConfirmCancelDialog.OnConfirmCancelClickListener {
            override fun onCancel() {
                closeDialog()
            }

            override fun onConfirm() {
                chatPresenter.onLineSet(accountId, "0", "", "chat")
                closeDialog()
            }
        })
        mEndSessionDialog!!.show()
    }

    /**
     * Passes the view call straight back to the presenter.
     */
    override fun changeMessageState(msgId: String, chatItemSending: Int, data: BatchTaskIdBean?) {
        chatPresenter.changeMessageState(msgId, chatItemSending, data)
    }

    override fun finishIfReady() {
        if (isReadyExit) {
            finish()
        }
    }

    override fun setNoMoreData(noMore: Boolean) {
        sr_chatui_activity_main.setNoMoreData(noMore)
    }


    /**
     * Fills the input with the chosen text and puts the cursor at its end. A null content leaves
     * the input unchanged.
     */
    override fun onQuickMessageSelected(content: String?) {
        if (content != null) {
            edit_text.setText(content)
            edit_text.setSelection(content.length)
        }
    }

    override fun startManagingCursor2(cursor: Cursor?) {
        // Hands the cursor to the activity, so its lifecycle follows this screen.
        startManagingCursor(cursor)
    }

    /**
     * This method and the two below queue their payload for one second under codes 5, 1 and 2.
     */
    override fun delayShowError(o: Any) {
        val errorMessage = Message().apply {
            obj = o
            what = 5
        }
        delayOperationHandler.sendMessageDelayed(errorMessage, 1000)
    }

    override fun delayShowSendChat(dataBean: SendDetailBean) {
        val sendMessage = Message().apply {
            obj = dataBean
            what = 1
        }
        delayOperationHandler.sendMessageDelayed(sendMessage, 1000)
    }

    override fun showSendChatFile(dataBean: SendDetailBean) {
        val sendFileMessage = Message().apply {
            obj = dataBean
            what = 2
        }
        delayOperationHandler.sendMessageDelayed(sendFileMessage, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Forwards the result to the fragment at index 1, which addFragments fills with
        // ChatFunctionFragment. Results that carry no data intent are dropped before this line.
        mPagerAdapter?.getItem(1)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stops any playing audio, clears the open id on the bound service and unbinds. It then
     * unregisters from EventBus, stops call-state listening and tells Flutter to run
     * "member_sys_msg_list" with no arguments.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (MediaManager.isPlaying()) {
            MediaManager.release()
        }
        setOpenId(null)
        unbindService(mConnection)
        EventBus.getDefault().removeStickyEvent(this)
        EventBus.getDefault().unregister(this)
        if (myPhoneListener != null && phoneService != null) {
            phoneService?.listen(myPhoneListener, PhoneStateListener.LISTEN_NONE)
        }
        JqzFlutterPlugin.invokeFlutterMethod("member_sys_msg_list", null)
    }

    /**
     * 新消息数量
     */
    private fun onNewMessage(msgCount: Int) {
        // A count of zero or less hides the badge.
        if (msgCount > 0) {
            tvMsgCount.visibility = View.VISIBLE
            tvMsgCount.text = msgCount.toString()
        } else {
            tvMsgCount.visibility = View.GONE
        }
    }

    /**
     * Redraws the row at position and the rows after it.
     */
    override fun updateMessage(position: Int) {
        messageAdapter?.notifyItemChanged(position)
        messageAdapter?.notifyItemRangeChanged(position, messageAdapter!!.itemCount)
    }

    /**
     * Builds a "phone" message whose content is the call length in seconds and whose time is the
     * current epoch in milliseconds. The posted event reaches this activity's own onSendMessage
     * subscriber, which passes it to chatPresenter.onSendMessage.
     */
    override fun callMessage(seconds: Int) {
        val messageInfo = MessageInfo().apply {
            msgType = "phone"
            content = "" + seconds.toString()
            time = "" + Date().time.toString()
        }
        EventBus.getDefault().post(messageInfo)
    }

    /**
     * Opens another instance of this screen for the chosen record, with "key" set to "0" and the
     * record stored as "data".
     */
    override fun showChatActivity(chatRecordsBean: MessageDataBean.DataBean.ChatRecordsBean?) {
        startActivity(
            Intent(this, ChatActivity::class.java).putExtra("key", "0")
                .putExtra("data", chatRecordsBean)
        )
    }

    /**
     * Holds the activity through a WeakReference, so queued delayed messages do not keep a
     * destroyed screen alive. Once the activity is gone, the messages are dropped.
     */
    class DelayShowMessageHandler(chatActivity: ChatActivity) :
        Handler() {
        val activity = WeakReference(chatActivity)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // For codes 1 to 3, a null payload is skipped. Code 5 hands its payload over as it
                // is.
                1 -> {
                    (msg.obj as SendDetailBean?)?.also { dataBean ->
                        activity.get()?.chatPresenter?.onShowSendChat(dataBean)
                    }
                }
                2 -> {
                    (msg.obj as SendDetailBean?)?.also { dataBean ->
                        activity.get()?.chatPresenter?.onSendChatFile(dataBean)
                    }
                }
                3 -> {
                    (msg.obj as ReceiveMessageInfo?)?.also { data ->
                        activity.get()?.chatPresenter?.onReceivedMessage(data)
                    }
                }
                4 -> {//挂断电话后延迟获取通话时长
                    activity.get()?.getCallDurations()
                }

                5 -> {
                    activity.get()?.chatPresenter?.onDelayShowError(msg.obj)
                }
            }
        }
    }

    /**
     * Hides the panel and the keyboard and refreshes the voice text and the edit layout. If the
     * text input row is still visible, the keyboard opens again.
     */
    override fun hideEmotionLayout() {
        mEmotionDetector?.hideEmotionLayout(false)
        mEmotionDetector?.hideSoftInput()
        mEmotionDetector?.updateVoiceText()
        mEmotionDetector?.updateLayoutEditText()
        if (ll_edit_text!!.visibility == View.VISIBLE) {
            mEmotionDetector?.showSoftInput()
        }
    }

    fun getEmotionLayout(): RelativeLayout? {
        return emotion_layout
    }

    private fun getCallDurations() {
        // Without READ_CALL_LOG granted, the duration is never requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        chatPresenter.onSetCallDuration(firstCallTime)
    }

    /**
     * Called from TalkingAdapter when a conversation row in the popup is tapped.
     */
    fun onTalkingClicked(item: MessageDataBean.DataBean.ChatRecordsBean) {
        chatPresenter.onTalkingClicked(item)
    }

    /**
     * 点击发送按钮
     */
    fun onSendClicked(timerTaskOpen: Boolean, content: String) {
        chatPresenter.onSendClicked(timerTaskOpen, content)
    }

    /**
     * 点击语音按钮
     */
    fun onVoiceClicked() {
        chatPresenter.onVoiceButtonClicked()
    }

    override fun setOpenId(openid: String?) {
        mService.setOpenId(openid)
    }

    /**
     * onServiceConnected stores the service from the binder. Only after that is the presenter
     * asked to set the open id, so setOpenId has a service to call.
     */
    private var mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            MyLogger.d("断开连接调用：onServiceDisconnected")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            MyLogger.d("绑定成功调用：onServiceConnected")
            val binder = service as MyMessageService.MyBinder
            mService = binder.service
            chatPresenter.setOpenId()
        }
    }

    /*
      *绑定服务
      */
    private fun initBindService() {
        val intent = Intent(this, MyMessageService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running yet.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    override fun showBtnQuickMessage() {
        iv_quick_message.visibility = View.VISIBLE
    }

    override fun hideBtnQuickMessage() {
        iv_quick_message.visibility = View.GONE
    }

    override fun updateSubtitle(subtitle: String) {
        tvSubtitle.visibility = View.VISIBLE
        tvSubtitle.text = subtitle
    }

    /**
     * Opens a copy and delete popup above the pressed view. The offsets come from the view's own
     * size. For a view at (100, 800) that is 300 wide and 120 high, x = 100 + 150 - 150 = 100 and
     * y = 800 - 120 = 680.
     */
    fun initLongClickPopWindow(
        view: View,
        textCopy: String,
        position: Int,
        isShowDelete: Boolean
    ) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.pop_chat_item_options, null)
        //计算popupView
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        val contentViewWidth = view.measuredWidth
        val contentViewHeight = view.measuredHeight
        mLongClickPopWindow = PopupWindow(this).apply {
            contentView = popupView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isFocusable = true
        }
        mLongClickPopWindow?.run {
            with(popupView) {
                val tvPopChatItemOptionsDelete =
                    findViewById<TextView>(R.id.tv_pop_chat_item_options_delete)
                val tvPopChatItemOptionsCopy =
                    findViewById<TextView>(R.id.tv_pop_chat_item_options_copy)
                // Delete passes the list position to the presenter. The option is hidden when
                // isShowDelete is false.
                tvPopChatItemOptionsDelete.onClick {
                    chatPresenter.deleteMsg(position)
                    closeDialog()
                }
                tvPopChatItemOptionsDelete.visibility = if (isShowDelete) View.VISIBLE else View.GONE
                // Copies textCopy to the system clipboard under the label "chatCopy", shows a
                // toast and closes the popups.
                tvPopChatItemOptionsCopy.onClick {
                    val cm = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                    val mClipData = ClipData.newPlainText("chatCopy", textCopy)
                    cm.setPrimaryClip(mClipData)
                    showToast("已复制")
                    closeDialog()
                }
            }
            view.getLocationOnScreen(location)
            // Gravity 0 makes the x and y values plain screen offsets for the popup's top-left
            // corner.
            showAtLocation(
                view, 0,
                location[0] + view.width / 2 - contentViewWidth / 2, location[1] - contentViewHeight
            )
        }

    }
}
