/*
 * Drives the input bar of the chat screen: text entry, an emoji/extras panel, a timed-send toggle
 * and hold-to-talk voice recording. A builder chain starts at with(), which stores the activity
 * and the input method manager; the bindTo/set calls then store views and attach listeners, and
 * build() creates the recorder and the recording popup. Because most handlers dereference stored
 * views with !!, the edit text, the add and send buttons, the emotion layout and the voice text
 * must be bound before the user can touch them, and bindToEditText must come before build(). Voice
 * input passes from the touch listener through a Handler that starts a tick counter and resets the
 * button, while a finished recording leaves as a MessageInfo posted on EventBus. The flags
 * isShowEmotion and isShowAdd record which page of the shared ViewPager the emoji and add buttons
 * last opened.
 */
package com.elmeren.jqz.ui.customerService.chatui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.customerService.chatui.util.AudioRecorderUtils
import com.elmeren.jqz.ui.customerService.chatui.util.PopupWindowFactory
import com.elmeren.jqz.ui.customerService.chatui.util.Utils
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.cloudChat.bean.MessageInfo

import org.greenrobot.eventbus.EventBus

class EmotionInputDetector {
    private var mActivity: ChatActivity? = null
    private var mInputManager //软键盘管理类
            : InputMethodManager? = null
    private var mEditText: EditText? = null
    private var llEditText: LinearLayout? = null
    private var mAddButton: View? = null
    private var mViewPager: ViewPager? = null
    var emotionInputDetectorListener: EmotionInputDetectorListener? = null
    private var mVoicePop: PopupWindowFactory? = null //显示的pop
    private var mVoiceText: TextView? = null
    private var mPopVoiceText: TextView? = null
    private var mAudioRecorderUtils: AudioRecorderUtils? = null
    private var mSendButton: View? = null
    private var mContentView //内容布局view,即除了表情布局或者软键盘布局以外的布局
            : View? = null
    /**
     * isShowEmotion and isShowAdd are set to opposite values when one button switches pages,
     * letting a second tap on the same button close the panel.
     */
    private var isShowEmotion = false
    private var isShowAdd = false
    /**
     * countDownTimer increments countDown on each tick; countDown below 2 marks a recording as too
     * short, and isMaxTime is set when the timer runs out.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isMaxTime = false
    private var countDown = 0
    private var mTimerTaskButton: ImageView? = null
    /**
     * isTimerPickerOpened flips on each timer-button tap that has text and travels with every send
     * click to the activity.
     */
    private var isTimerPickerOpened = false //定时任务选择器是否打开
    /**
     * Tapping the content area asks the activity to close the emoji panel.
     */
    fun bindToContent(contentView: View?): EmotionInputDetector {
        mContentView = contentView
        if (contentView != null) {
            contentView.onClick {
                val activity = mActivity
                activity?.hideEmotionLayout()//隐藏表情
            }
        }
        return this
    }

    /**
     * 绑定EditText 文本输入框
     *
     * @return
     */
    fun bindToEditText(editText: EditText, llEdit: LinearLayout): EmotionInputDetector {
        mEditText = editText
        llEditText = llEdit
        mEditText?.requestFocus()
        // A tap that lifts inside the edit text closes an open panel and brings up the keyboard;
        // returning false leaves normal cursor handling to the EditText.
        mEditText?.setOnTouchListener(OnTouchListener setOnTouchListener@{ v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (mEmotionLayout!!.isShown) {
                    hideEmotionLayout(true)
                }
            }
            false
        })
        mEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Swaps the add and send buttons on every change, so both must already be bound:
            // typing "a" shows send, deleting back to empty shows add again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mAddButton!!.visibility = View.GONE
                    mSendButton!!.visibility = View.VISIBLE
                } else {
                    mAddButton!!.visibility = View.VISIBLE
                    mSendButton!!.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        return this
    }

    /**
     * 绑定表情按钮
     *
     * @param emotionButton
     * @return
     */
    fun bindToEmotionButton(emotionButton: ImageView?): EmotionInputDetector {
        if (emotionButton != null) {
            emotionButton.setOnClickListener {
                // With the panel open, a tap while the add page is showing switches to page 0 and
                // keeps the panel open; a tap on the emoji page closes it and raises the keyboard.
                if (mEmotionLayout!!.isShown) {
                    if (isShowAdd) {
                        mViewPager?.setCurrentItem(0)
                        isShowEmotion = true
                        isShowAdd = false
                    } else {
                        hideEmotionLayout(true)//隐藏表情布局，显示软件盘
                        isShowEmotion = false
                    }
                } else {
                    // isSoftInputShown compares a fixed height against zero, and both branches
                    // open the panel in the same way.
                    if (isSoftInputShown()) {
                        showEmotionLayout()
                    } else {
                        showEmotionLayout()
                    }
                    mViewPager?.setCurrentItem(0)
                    isShowEmotion = true
                }
            }
        }
        return this
    }

    /**
     * 绑定定时任务按钮
     *
     * @param timerTaskButton
     * @return
     */
    fun bindToTimerTaskButton(timerTaskButton: ImageView?): EmotionInputDetector {
        mTimerTaskButton = timerTaskButton
        if (timerTaskButton != null) {
            timerTaskButton.setOnClickListener {
                // The text is read at click time, so an empty field shows a toast and leaves the
                // toggle, its icon and the listener untouched.
                val message = mEditText?.text ?: ""
                if (message.isEmpty()) {
                    AppContextUtils.mContext?.let { it1 -> Toast.makeText(it1, "请先输入内容", Toast.LENGTH_SHORT).show() }
                } else {
                    if (isTimerPickerOpened) {//true 则关闭
                        timerTaskButton.setImageResource(R.mipmap.ic_timer_clock_gray)
                    } else {//false 则开启
                        timerTaskButton.setImageResource(R.mipmap.ic_timer_clock_blue)
                    }
                    // The icon is chosen from the old state and then the flag flips; the listener
                    // receives the new state, e.g. a first tap with text turns the icon blue and
                    // sends true.
                    isTimerPickerOpened = !isTimerPickerOpened
                    val emotionInputDetectorListener = emotionInputDetectorListener
                    emotionInputDetectorListener?.timerTaskClick(isTimerPickerOpened,message)//将定时任务按钮是否打开传递给监听者
                }
            }
        }
        return this
    }

    /**
     * 绑定加号按钮事件
     *
     * @param addButton
     * @return
     */
    fun bindToAddButton(addButton: ImageView?): EmotionInputDetector {
        mAddButton = addButton
        mAddButton?.onClick {
            // Mirrors the emoji button using page 1: the first tap opens the panel on the add
            // page, a tap while emoji shows switches pages, and a tap on the add page closes the
            // panel.
            if(mEmotionLayout != null){
                if (mEmotionLayout!!.isShown) {
                    if (isShowEmotion) {
                        mViewPager?.setCurrentItem(1)
                        isShowAdd = true
                        isShowEmotion = false
                    } else {
                        hideEmotionLayout(true)//隐藏表情布局，显示软件盘
                        isShowAdd = false
                    }
                } else {
                    showEmotionLayout()
                    mViewPager?.setCurrentItem(1)
                    isShowAdd = true
                }
            }
        }
        return this
    }

    /**
     * 绑定发送按钮事件
     *
     * @param sendButton
     * @return
     */
    fun bindToSendButton(sendButton: StateButton?): EmotionInputDetector {
        mSendButton = sendButton
        if (sendButton != null) {
            sendButton.setOnClickListener {
                // Sends the current text with the timer flag; clearing the field and resetting the
                // buttons is left to the activity through clearEditText, hideSendButton and
                // showAddButton.
                val message = mEditText?.text.toString()
                val activity = mActivity
                activity?.onSendClicked(isTimerPickerOpened,message)
            }
        }
        return this
    }

    /**
     * 重置定时任务按钮状态
     */
    fun resetTimerTaskStatus(){
            // The listener hears false and an empty text before the flag resets; the timer button
            // must be bound or the icon reset throws.
            emotionInputDetectorListener?.timerTaskClick(false,"")
        isTimerPickerOpened = false
        mTimerTaskButton!!.setImageResource(R.mipmap.ic_timer_clock_gray)
    }

    /**
     * 绑定语音按钮
     *
     * @param voiceButton 语音按钮
     * @return EmotionInputDetector
     */
    fun bindToVoiceButton(voiceButton: View?): EmotionInputDetector {
        if (voiceButton != null) {
            voiceButton.setOnClickListener {
                val activity = mActivity
                activity?.onVoiceClicked()
            }
        }
        return this
    }

    /**
     * Handler with no looper argument, so it is tied to the looper of the thread that constructs
     * the detector; callbacks return false.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            RECORD_START -> {
                countDown()
            }
            RECORD_MAX_LENGTH -> {
                mAudioRecorderUtils?.stopRecord()
                resetRecordButton()
            }
            RECORD_END -> {
                // countDown is still intact here because the touch handler reads it before posting
                // RECORD_END, and resetRecordButton then zeroes it.
                if (countDown < 2) {
                    Toast.makeText(AppContextUtils.context, "录音不能小于1秒！", Toast.LENGTH_SHORT).show()
                }
                resetRecordButton()
            }
        }
        false
    })

    /**
     * Returns the voice button to its idle text and tag "3" and stops the tick timer so a new
     * press starts counting from zero.
     */
    private fun resetRecordButton() {
        mVoicePop?.dismiss()
        countDownTimer?.cancel()
        countDown = 0
        isMaxTime = false
        mVoiceText!!.text = "按住说话"
        mVoiceText!!.tag = "3"
    }

    private fun countDown() { //倒计时
        // Runs for 59000 ms and ticks every 1000 ms; onFinish posts RECORD_MAX_LENGTH, which stops
        // the recorder and resets the button.
        countDownTimer = object : CountDownTimer(59000, 1000) {
            override fun onTick(gapTime: Long) {
                countDown++
            }

            override fun onFinish() {
                isMaxTime = true
                mHandler.sendEmptyMessage(RECORD_MAX_LENGTH)
            }
        }
        countDownTimer?.start()
    }

    /**
     * 绑定语音文本
     *
     * @param voiceText 语音文本
     * @return EmotionInputDetector
     */
    fun bindToVoiceText(voiceText: TextView?): EmotionInputDetector {
        mVoiceText = voiceText
        // Consumes every event (returns true) so the press is tracked from down to up. Tag "1"
        // means the finger is on the button, "2" means it is outside the cancel bounds, and "3"
        // means idle.
        mVoiceText?.setOnTouchListener(OnTouchListener setOnTouchListener@{ v, event ->
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Starting the tick timer through the handler runs countDown() on the
                    // handler's thread; the popup, labels and recorder start in the same event.
                    mHandler.sendEmptyMessage(RECORD_START)
                    mVoicePop!!.showAtLocation(v, Gravity.CENTER, 0, 0)
                    mVoiceText!!.text = "松开结束"
                    mPopVoiceText!!.text = "手指上滑，取消发送"
                    mVoiceText!!.tag = "1"
                    mAudioRecorderUtils!!.startRecord(AppContextUtils.context) //开始录音
                }
                MotionEvent.ACTION_MOVE -> {
                    // Re-evaluated on each move, so sliding out and back toggles between cancel
                    // and send before release.
                    if (wantToCancel(x, y)) {
                        mVoiceText!!.text = "松开结束"
                        mPopVoiceText!!.text = "松开手指，取消发送"
                        mVoiceText!!.tag = "2"
                    } else {
                        mVoiceText!!.text = "松开结束"
                        mPopVoiceText!!.text = "手指上滑，取消发送"
                        mVoiceText!!.tag = "1"
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mVoicePop!!.dismiss()
                    // A press with fewer than two ticks is forced to tag "2", so a quick tap
                    // cancels instead of stopping and saving.
                    if (countDown < 2) {
                        mVoiceText!!.tag = "2"
                    }
                    if (mVoiceText!!.tag == "2") {
                        mAudioRecorderUtils!!.cancelRecord()
                    } else {
                        mAudioRecorderUtils!!.stopRecord()
                    }
                    mHandler.sendEmptyMessage(RECORD_END)
                }
                else -> {
                    mVoicePop!!.dismiss()
                    if (countDown < 2) {
                        mVoiceText!!.tag = "2"
                    }
                    if (mVoiceText!!.tag == "2") {
                        mAudioRecorderUtils!!.cancelRecord()
                    } else {
                        mAudioRecorderUtils!!.stopRecord()
                    }
                    mVoiceText!!.text = "按住说话"
                    mVoiceText!!.tag = "3"
                    mHandler.sendEmptyMessage(RECORD_END)
                }
            }
            true
        })
        return this
    }

    private fun wantToCancel(x: Int, y: Int): Boolean {
        // Allows 50 px above and below the button; for a 300x100 view, y = -40 stays inside (send)
        // while y = -60 or x = 310 counts as cancel.
        return !(x >= 0 && x <= mVoiceText!!.width && y >= -50 && y <= mVoiceText!!.height + 50)
    }

    /**
     * 设置表情布局View
     *
     * @param emotionView
     * @return
     */
    fun setEmotionView(emotionView: View?): EmotionInputDetector {
        mEmotionLayout = emotionView
        return this
    }

    /**
     * 设置ViewPager,传入表情布局和+号布局的pager
     *
     * @param viewPager
     * @return
     */
    fun setViewPager(viewPager: ViewPager?): EmotionInputDetector {
        mViewPager = viewPager
        return this
    }

    /**
     * mEmotionLayout is set only through setEmotionView; several methods dereference it with !!.
     */
    private var mEmotionLayout: View? = null

    fun build(): EmotionInputDetector {
        //隐藏软件盘
        hideSoftInput()
        mAudioRecorderUtils = AudioRecorderUtils()
        val view = View.inflate(mActivity, R.layout.chatui_layout_microphone, null)
        mVoicePop = PopupWindowFactory(mActivity, view)
        val volumeView = view.findViewById<ImageView>(R.id.iv_recording_icon)
        val countTime = view.findViewById<TextView>(R.id.tv_recording_time)
        mPopVoiceText = view.findViewById(R.id.tv_recording_text)
        mAudioRecorderUtils!!.setOnAudioStatusUpdateListener(object : AudioRecorderUtils.OnAudioStatusUpdateListener {
            //录音中....db为声音分贝，time为录音时长
            override fun onUpdate(db: Double, time: Long) {
                //根据分贝值来设置录音时的动画闪烁
                val d: Drawable = volumeView.drawable
                // Maps decibels onto the drawable level: db 0 gives 3000, db 50 gives 6000, db 100
                // gives 9000, within Drawable's 0 to 10000 level range.
                d.level = (3000 + 6000 * db / 100).toInt()
                if (time > 54000) {//大于54秒提示倒计时
                    // Shows the remaining seconds only in the last stretch: time 56500 gives
                    // (60000 - 56500) / 1000 = 3 by integer division, so "3S".
                    countTime.text = ((60000 - time) / 1000).toString() + "S"
                } else {
                    countTime.text = ""
                }
            }
            //录音结束，filePath为保存路径 time 时长
            override fun onStop(time: Long, filePath: String) {
                // Only recordings longer than 1000 ms become a voice MessageInfo on EventBus;
                // shorter ones post nothing and leave countTime as it was.
                if (time > 1000) {
                    countTime.text = ""
                    val messageInfo = MessageInfo()
                    messageInfo.msgType = "voice"
                    messageInfo.filepath = filePath
                    messageInfo.voiceTime = time
                    EventBus.getDefault().post(messageInfo)
                }
            }

            override fun onError() {

            }
        })
        return this
    }

    /**
     * 点击返回键时先隐藏表情布局
     *
     * @return
     */
    fun interceptBackPress(): Boolean {
        // Returns true to consume the back press when the panel is open, closing it without
        // raising the keyboard.
        if (mEmotionLayout!!.isShown) {
            hideEmotionLayout(false)
            return true
        }
        return false
    }

    /**
     * 显示表情布局
     */
    private fun showEmotionLayout() {
        // Switches from voice mode back to text mode, hides the keyboard and sizes the panel to
        // the fixed keyboard height so the layout keeps the same height.
        mVoiceText!!.visibility = View.GONE
        llEditText!!.visibility = View.VISIBLE
        mEditText!!.requestFocus()
        hideSoftInput()
        mEmotionLayout!!.layoutParams.height = supportSoftInputHeight
        mEmotionLayout!!.visibility = View.VISIBLE
    }

    /**
     * 隐藏表情布局
     *
     * @param showSoftInput 是否显示软件盘
     */
    fun hideEmotionLayout(showSoftInput: Boolean) {
        // isShown is false when the view or any ancestor is not visible, and in that case neither
        // the panel nor the keyboard is changed.
        if (mEmotionLayout!!.isShown) {
            mEmotionLayout!!.visibility = View.GONE
            if (showSoftInput) {
                showSoftInput()
            }
        }
    }

    /**
     * 编辑框获取焦点，并显示软件盘
     */
    fun showSoftInput() {
        mEditText!!.requestFocus()
        // Posting defers the keyboard request until after the focus request has been handled by
        // the view's message queue.
        mEditText!!.post { mInputManager!!.showSoftInput(mEditText, 0) }
    }

    /**
     * 隐藏软件盘
     */
    fun hideSoftInput() {
        mInputManager!!.hideSoftInputFromWindow(mEditText!!.windowToken, 0)
    }

    /**
     * 是否显示了软件盘
     *
     * @return
     */
    private fun isSoftInputShown(): Boolean {
        return supportSoftInputHeight > 0
    }

    /**
     * 支持的软件盘的高度，直接固定一个常量234dp
     */
    private val supportSoftInputHeight: Int
        get() {
            // Converts a fixed 234 dp to pixels with the activity, so the value depends only on
            // screen density and not on the real keyboard.
            return Utils.dp2px(mActivity, 234f)
        }

    interface EmotionInputDetectorListener {
        /**
         * Called with the new toggle state and the text at tap time, and with false and "" from
         * resetTimerTaskStatus.
         */
        fun timerTaskClick(isOpen: Boolean, text: CharSequence)
    }

    fun showAddButton() {
        mAddButton?.visibility = View.VISIBLE
    }

    fun hideSendButton() {
        mSendButton?.visibility = View.GONE
    }

    fun clearEditText() {
        mEditText?.setText("")
    }

    fun updateVoiceText(){
        // Toggles the voice button between GONE and VISIBLE; a null mVoiceText is left alone.
        mVoiceText?.visibility = if(mVoiceText?.visibility == View.GONE){View.VISIBLE}else{View.GONE}
    }

    fun updateLayoutEditText(){
        // Shows the edit row exactly when the voice button exists and is GONE, so calling it after
        // updateVoiceText keeps the two views opposite.
        llEditText?.visibility = if(mVoiceText != null && mVoiceText?.visibility == View.GONE){View.VISIBLE}else{View.GONE}
    }

    fun bindToQuickMessageButton(ivQuickMessage: ImageView?): EmotionInputDetector {
        ivQuickMessage?.let {
            it.onClick {
                mActivity?.showQuickMessageList()
            }
        }
        return this
    }

    companion object {
        private const val RECORD_START = 0
        private const val RECORD_MAX_LENGTH = 1
        private const val RECORD_END = 2

        /**
         * Entry point of the builder chain: stores the activity and fetches InputMethodManager,
         * which the keyboard methods dereference with !!.
         */
        fun with(activity: ChatActivity): EmotionInputDetector {
            val emotionInputDetector = EmotionInputDetector()
            emotionInputDetector.mActivity = activity
            emotionInputDetector.mInputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            return emotionInputDetector
        }
    }
}
