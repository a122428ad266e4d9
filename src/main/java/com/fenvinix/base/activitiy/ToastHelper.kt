/*
 * Shows one reusable toast at a time from anywhere in the app. The first call builds and styles
 * the toast, and later calls only update its text and duration. The companion keeps the Toast and
 * a Handler subclass as shared state. showToast sets the handler's flag and posts a delayed
 * message, and handling that message clears the flag, so calls made while the flag is set are
 * ignored. cancelToast discards both objects, so the next showToast builds them again.
 */
package com.fenvinix.base.activitiy

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.fenvinix.base.R
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.ScreenUtils
import com.fenvinix.base.tools.app.AppContextUtils

open class ToastHelper {

    companion object {

        private var mToast: Toast? = null
        private var mToastHandler: ToastHandler? = null

        fun showToast(
            msg: String?,
            duration: Int? = null
        ) {
            // A null message does nothing, and no handler or toast gets created.
            msg ?: return
            // A duration passed by the caller always wins. Otherwise LENGTH_LONG is used when
            // isTestMode finds a test class, and LENGTH_SHORT is used in all other cases.
            val duration = duration ?: if (isTestMode()) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            if (mToastHandler == null) {
                mToastHandler = ToastHandler()
            }
            mToastHandler?.apply {
                // While the flag is set, a new message is dropped rather than queued or swapped
                // into the visible toast.
                if (isToastShowing) {
                    return
                }
                if (mToast == null) {
                    initToast(duration, msg)
                } else {
                    mToast?.duration = duration
                    mToast?.setText(msg)
                }

                setClickable()
                mToast?.show()
                isToastShowing = true

                // The delay follows the on-screen time: 2000 ms for LENGTH_SHORT and 3500 ms for
                // any other value. When the message arrives, handleMessage clears isToastShowing.
                sendEmptyMessageDelayed(
                    0,
                    (if (duration == Toast.LENGTH_SHORT) 2000 else 3500).toLong()
                )
            }
        }

        private fun initToast(
            duration: Int,
            msg: String
        ) {
            // Built against the application-wide context from AppContextUtils rather than any
            // activity.
            mToast = Toast.makeText(AppContextUtils.context, msg, duration)
            if (BaseActivity.isDarkMode()) {
                mToast?.view?.setBackgroundColor(Color.parseColor("#888888"))
            } else {
                mToast?.view?.setBackgroundColor(Color.parseColor("#646464"))
            }
            mToast?.let {
                initTextSize(it)
            }
        }

        private fun setClickable() {
            try {
                mToast?.apply {
                    // Reads the toast's private mTN object and then its mParams through
                    // reflection. A missing field makes getDeclaredField throw, and the catch
                    // below prints the stack trace and leaves the flags unchanged.
                    var field: Any? = getField(this, "mTN")
                    if (field != null) {
                        field = getField(field, "mParams")
                        if (field != null && field is WindowManager.LayoutParams) {
                            // Replaces all existing window flags with these three, and makes the
                            // window wrap its content.
                            field.flags =
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            field.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            field.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }

                mToast?.view?.setOnClickListener {
                    MyLogger.e("onClick")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Searches only the object's own class, not its superclasses, and makes the field
         * accessible before reading it. An unknown name throws NoSuchFieldException.
         */
        private fun getField(obj: Any, fieldName: String): Any? {
            val f = obj.javaClass.getDeclaredField(fieldName)
            if (f != null) {
                f.isAccessible = true
                return f.get(obj)
            }
            return null
        }

        /**
         * Lets any nullable string show itself with the default duration, e.g. "Saved".show().
         */
        fun String?.show() {
            showToast(this)
        }

        /**
         * Removes pending flag-reset messages along with both objects. The next showToast then
         * starts with a fresh toast and a handler whose flag is false.
         */
        fun cancelToast() {
            if (mToast != null) {
                mToast?.cancel()
                mToast = null
            }
            if (mToastHandler != null) {
                mToastHandler?.removeCallbacksAndMessages(null)
                mToastHandler = null
            }

        }

        /**
         * Sets 20 dp padding left and right and 10 dp top and bottom, then applies the toast_bg
         * drawable. Only direct TextView children get 18sp white centered text; deeper descendants
         * keep their style.
         */
        private fun initTextSize(
            toast: Toast
        ) {
            toast.view?.apply {
                // toast背景图片
                val paddingV = ScreenUtils.dipToPx(context, 20)
                val paddingH = ScreenUtils.dipToPx(context, 10)
                setPadding(paddingV, paddingH, paddingV, paddingH)
                setBackgroundResource(R.drawable.toast_bg);

                if (this is ViewGroup) {
                    (this as ViewGroup).run {
                        for (i in 0 until childCount) {
                            val child = getChildAt(i)
                            if (child is TextView) {
                                child.textSize = 18f
                                child.setTextColor(Color.WHITE)
                                child.gravity = Gravity.CENTER
                            }
                        }
                    }
                }

            }
        }

        /**
         * The no-argument Handler binds to the Looper of the thread that first calls showToast, so
         * that thread needs a Looper, and the flag is reset on it.
         */
        private class ToastHandler : Handler() {
            var isToastShowing = false

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Every message clears the flag; showToast only ever sends what = 0.
                isToastShowing = false
            }
        }

    }

}
