/*
 * A dialog that inflates a caller's layout straight into its window's decor view and, when that
 * layout holds an edit field and left and right text buttons under fixed ids, wires them as cancel
 * and confirm actions. Every constructor picks a theme and then runs initView, which sets
 * cancelability, a back-key hook and the button clicks. The callbacks are read only when a button
 * is clicked, so setOnConfirm and setOnCancel may be called after construction. The
 * window-geometry methods edit the window attributes, write them back and switch gravity to
 * left|top so that x and y count from the top-left corner.
 */
package com.elmeren.engine.view

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.elmeren.engine.R
import com.elmeren.engine.ext.onClick

class PopupDialog : Dialog {
    private var editText: EditText? = null
    private var mRootView: View? = null
    private var mBackListener: IBackListener? = null
    private var onConfirmAction: ((String) ->Unit)? = null
    private var onCancelAction: (() ->Unit)? = null
    private var mWindow: Window? = null
    private val mContext: Context

    /**
     * The style is passed through unchanged, and this dialog is always cancelable.
     */
    constructor(context: Context, layoutId: Int, style: Int) : super(context, style) {
        mContext = context
        initView(layoutId, true)
    }

    /**
     * dim chooses between the dimmed theme and the transparent theme; the dialog stays cancelable.
     */
    constructor(context: Context, layoutId: Int, dim: Boolean) : super(
        context, if (dim) R.style.FullScreenDialog else R.style.FullScreenDialogTrans
    ) {
        mContext = context
        initView(layoutId, true)
    }

    /**
     * canCancel controls both back-key cancelling and cancelling on a touch outside the dialog.
     */
    constructor(context: Context, layoutId: Int, dim: Boolean, canCancel: Boolean) : super(
        context, if (dim) R.style.FullScreenDialog else R.style.FullScreenDialogTrans
    ) {
        mContext = context
        initView(layoutId, canCancel)
    }

    /**
     * This does nothing when the id is missing or names a view that is not a TextView.
     */
    fun setTextColor(resId: Int, color: Int) {
        val cancelView = mRootView!!.findViewById<View>(resId)
        if (cancelView is TextView) cancelView.setTextColor(color)
    }

    fun setWindowAnimations(resId: Int) {
        window?.setWindowAnimations(resId)
    }

    private fun initView(layoutId: Int, canCancel: Boolean) {
        mWindow = window
        val mInflater = LayoutInflater.from(mContext)
        // inflate with a root attaches the layout and returns that root, so mRootView is the decor
        // view and later lookups search the whole window.
        mRootView = mInflater.inflate(layoutId, mWindow?.decorView as ViewGroup)
        setCancelable(canCancel)
        setCanceledOnTouchOutside(canCancel)
        // The listener returns false, so the dialog's default back handling still runs afterwards.
        // onBack fires once per press, on key release, even when the dialog is not cancelable.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    mBackListener?.onBack()
                }
            }
            false
        }

        // If the layout lacks these ids, the lookups give null and no button is wired.
        editText = mRootView?.findViewById(R.id.et_dialog_edit_confirm_cancel_content)
        mRootView?.findViewById<TextView>(R.id.tv_dialog_edit_confirm_cancel_left)?.onClick {
            onCancelAction?.let { it() }
            dismiss()
        }

        mRootView?.findViewById<TextView>(R.id.tv_dialog_edit_confirm_cancel_right)?.setOnClickListener {
            // The text is read at click time, so edits made after setValue are passed on.
            val value = editText?.text.toString()
            onConfirmAction?.let { it(value) }
            dismiss()
        }
    }

    fun setValue(value: String?) {
        editText?.setText(value)
    }

    fun setOnCancel(onCancel: () ->Unit) {
        onCancelAction = onCancel
    }

    fun setOnConfirm(onConfirm: (String) ->Unit) {
        onConfirmAction = onConfirm
    }

    fun setGravity(gravity: Int) {
        mWindow!!.setGravity(gravity)
    }

    /**
     * +0.5f rounds to the nearest pixel: for a width of 1080 and a ratio of 0.8, 864.0 + 0.5
     * becomes 864.
     */
    fun setWindowRatio(x: Int, y: Int, widthRatio: Float, heightRatio: Float) {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val params = mWindow!!.attributes
        params.x = x
        params.y = y
        params.width = (metrics.widthPixels * widthRatio + 0.5f).toInt()
        params.height = (metrics.heightPixels * heightRatio + 0.5f).toInt()
        mWindow!!.attributes = params
        setGravity(Gravity.LEFT or Gravity.TOP)
    }

    /**
     * This reports the values last written to the attributes, not the measured size. Unset width
     * or height keeps its layout constant.
     */
    val windowRect: Rect
        get() {
            val params = mWindow!!.attributes
            val rect = Rect(params.x, params.y, params.x + params.width, params.y + params.height)
            return rect
        }

    /**
     * This is the inverse of windowRect: x and y take the rect's top-left corner, and width and
     * height take its size.
     */
    fun setWindowRect(rect: Rect) {
        val params = mWindow!!.attributes
        params.x = rect.left
        params.y = rect.top
        params.width = rect.width()
        params.height = rect.height()
        mWindow!!.attributes = params
        setGravity(Gravity.LEFT or Gravity.TOP)
    }

    /**
     * FLAG_DIM_BEHIND is added so that the amount applies even under the transparent theme. 0
     * gives no dimming and 1 gives full black.
     */
    fun setDimAmount(amount: Float) {
        mWindow!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val layoutParams = mWindow!!.attributes
        layoutParams.dimAmount = amount
        mWindow!!.attributes = layoutParams
    }

    interface IBackListener {
        fun onBack()
    }
}
