/*
 * Extends ScrollView to report scroll-state changes, including the moment scrolling stops. Touch
 * events set and clear a touched flag, and onScrollChanged moves the state to touch-scroll or
 * fling. Each lift of the finger and each scroll step without a finger down reschedules a delayed
 * check on the main looper. That check compares scrollY with the value it saw last time. It
 * declares idle only when the finger is up and the position has not moved for one full interval,
 * and then notifies the scroll listener and the handler registered through onEndScroll.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * ScrollView有非常丰富的API，但是缺乏可判断滚动停止的回调函数。此控件弥补了此漏洞。
 * 调用onEndScroll传入的主要方法即可监听到滚动停止。
 *
 */
class ResponsiveScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ScrollView(context, attrs, defStyle) {

    // 检查滚动是否停止的间隔
    private val CHECK_SCROLL_STOP_DELAY_MILLIS = 80L
    /**
     * Gates all log output, which stays off unless this is set true.
     */
    private var DEBUG = false

    private val MSG_SCROLL = 1

    private var mIsTouched = false
    private var mIsFling = false
    /**
     * Starting at idle means the first movement is reported as a real transition.
     */
    private var mScrollState = SCROLL_STATE_IDLE
    private var mOnScrollListener: OnScrollListener? = null
    /**
     * Handler on the main looper used as a timer. Each MSG_SCROLL message is a stop check that
     * fires CHECK_SCROLL_STOP_DELAY_MILLIS after it was last scheduled.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        // Int.MIN_VALUE marks that there is no previous sample, so the first check after a reset
        // counts as movement and waits one more interval.
        private var mLastY: Int = Int.MIN_VALUE

        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_SCROLL) {
                val y = scrollY
                log("handleMessage, lastY = " + mLastY + ", y = " + y)
                // Example: with the finger up, a check sees 400 and the next check sees 400 again,
                // so it goes idle. If the next check sees 420, or the finger is held down, the
                // check is rescheduled instead.
                if (mIsTouched || mLastY != y) {
                    mLastY = y
                    restartCheckStopTiming()
                } else {
                    mLastY = Int.MIN_VALUE
                    setScrollState(SCROLL_STATE_IDLE)
                }
                return true
            }
            return false
        }
    })

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        mIsFling = true
    }

    private fun restartCheckStopTiming() {
        // Dropping the pending check first keeps at most one check queued, so rapid scroll
        // callbacks push the stop check back rather than stacking it.
        mHandler.removeMessages(MSG_SCROLL)
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, CHECK_SCROLL_STOP_DELAY_MILLIS)
    }

    fun setOnScrollListener(onScrollListener: OnScrollListener) {
        this.mOnScrollListener = onScrollListener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 不拦截，直接只是预判用户是否即将开始触摸，它在onTouchEvent里才做出实际响应。
        handleDownEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // An up event may pass through both dispatchTouchEvent and here. The repeated reschedule
        // is harmless because restartCheckStopTiming removes the pending check before queuing a
        // new one.
        handleUpEvent(ev)
        return super.onTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Sees ACTION_UP and ACTION_CANCEL even when a child consumes the gesture.
        handleUpEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(currentX: Int, currentY: Int, oldCurrentX: Int, oldCurrentY: Int) {
        super.onScrollChanged(currentX, currentY, oldCurrentX, oldCurrentY)
        val format = "onScrollChanged, isTouched = %s, l: %d --> %d, t: %d --> %d"
        val log = String.format(
                format,
                mIsTouched, oldCurrentX, currentX, oldCurrentY, currentY
        )
        log(log)
        // While a finger is down no stop check is scheduled here; the up event starts it.
        if (mIsTouched) {
            setScrollState(SCROLL_STATE_TOUCH_SCROLL)
        } else {
            setScrollState(SCROLL_STATE_FLING)
            // Each scroll step after the finger lifts pushes the check back, so idle arrives only
            // once the fling has settled.
            restartCheckStopTiming()
        }
        // The listener receives every position change, even when the state is unchanged.
        mOnScrollListener?.onScroll(mIsTouched, currentX, currentY, oldCurrentX, oldCurrentY)
    }

    private fun handleDownEvent(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            log("handleEvent, action = " + ev.action)
            mIsTouched = true
        }
    }

    private fun handleUpEvent(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            log("handleEvent, action = " + ev.action)
            mIsTouched = false
            restartCheckStopTiming()
        }
    }

    private fun setScrollState(scrollState: Int) {
        // Equal states are dropped, so the listeners see each transition only once.
        if (mScrollState != scrollState) {
            log(java.lang.String.format("---- onScrollStateChanged, state: %d --> %d", mScrollState, scrollState))
            mScrollState = scrollState
            mOnScrollListener?.onScrollStateChanged(scrollState)
            if (scrollState == SCROLL_STATE_IDLE) {
                // Runs after the state listener, on the main thread, from within the handler's
                // stop check.
                mOnEndScroll?.invoke()
            }
        }
    }

    private var mOnEndScroll: (() -> Unit)? = null

    fun onEndScroll(handle: () -> Unit) {
        mOnEndScroll = handle
    }

    private fun log(log: String) {
        if (DEBUG)
            Log.d(javaClass.simpleName, log)
    }
}

/**
 * These three top-level values are the only states setScrollState is given, so
 * onScrollStateChanged always receives one of them.
 */
val SCROLL_STATE_IDLE = 0

/**
 * 触摸后滚动
 */
val SCROLL_STATE_TOUCH_SCROLL = 1

/**
 * 用于滚动的手指抬起后，但仍然在滚动
 */
val SCROLL_STATE_FLING = 2
