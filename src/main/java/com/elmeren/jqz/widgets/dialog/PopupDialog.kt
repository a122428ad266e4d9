/*
 * A dialog that inflates a caller-chosen layout straight into its window and wires an optional
 * edit field with confirm and cancel buttons, found by fixed ids. Each constructor picks a theme
 * and then calls initView, which captures the window into mWindow. The later sizing, gravity and
 * dim helpers all work on that captured window. Confirm hands the edit field's text to the stored
 * confirm action. Both buttons run their action first and then dismiss.
 */
package com.elmeren.jqz.widgets.dialog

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

import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick

class PopupDialog : Dialog {
    private var mRootView: View? = null
    private var mWindow: Window? = null
    private val mContext: Context
    private var mBackListener: IBackListener? = null
    private var editText:EditText?=null
    private var onConfirmAction: ((String) -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null


    /**
     * mRootView is set during construction, so it is non-null here. Ids that resolve to a view
     * that is not a TextView are ignored.
     */
    fun setTextColor(id: Int, color: Int) {
        val view = mRootView!!.findViewById<View>(id)
        if (view is TextView) {
            view.setTextColor(color)
        }
    }

    fun setWindowAnimations(id: Int) {
        if (window != null) {
            window!!.setWindowAnimations(id)
        }
    }

    /**
     * If dim is true the FullScreenDialog theme is used, otherwise FullScreenDialogTrans. This
     * constructor always makes the dialog cancelable.
     */
    constructor(context: Context, layoutId: Int, dim: Boolean) : super(context, if (dim) R.style.FullScreenDialog else R.style.FullScreenDialogTrans) {
        mContext = context
        initView(layoutId, true)
    }

    constructor(context: Context, layoutId: Int, dim: Boolean, cancel: Boolean) : super(context, if (dim) R.style.FullScreenDialog else R.style.FullScreenDialogTrans) {
        mContext = context
        initView(layoutId, cancel)
    }

    constructor(context: Context, layoutId: Int, style: Int) : super(context, style) {
        mContext = context
        initView(layoutId, true)
    }

    private fun initView(layoutId: Int, cancel: Boolean) {
        mWindow = window

        val inflater = LayoutInflater.from(mContext)
        // With a non-null root, inflate attaches the layout and returns that root. mRootView is
        // therefore the decor view, and later findViewById calls search the whole window.
        mRootView = inflater.inflate(layoutId, mWindow?.decorView as ViewGroup)
        setCancelable(cancel)
        setCanceledOnTouchOutside(cancel)
        // Returning false keeps the default back handling, which cancels the dialog if it is
        // cancelable. mBackListener runs only on ACTION_UP, so it fires once per press.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP && mBackListener != null) {
                    mBackListener!!.onBack()
                }
            }
            false
        }
        // A layout without these ids leaves the views null, and the safe calls simply skip wiring
        // them.
        editText = mRootView?.findViewById(R.id.et_dialog_edit_confirm_cancel_content)
        val tvCancel = mRootView?.findViewById<TextView>(R.id.tv_dialog_edit_confirm_cancel_left)
        // The cancel action is read when the click happens, so setOnCancel works whether it is
        // called before or after construction.
        tvCancel?.onClick {
            onCancelAction?.invoke()
            dismiss()
        }

        val tvConfirm= mRootView?.findViewById<TextView>(R.id.tv_dialog_edit_confirm_cancel_right)
        tvConfirm?.setOnClickListener {
            val value = editText?.text.toString()
            onConfirmAction?.invoke(value)
            dismiss()
        }


    }

    fun setValue(value:String){
        editText?.setText(value)
    }

    fun setOnCancel(onCancel: () -> Unit) {
        onCancelAction=onCancel
    }

    fun setOnConfirm(onConfirm: ((String) -> Unit)) {
        onConfirmAction=onConfirm
    }


    fun setGravity(gravity: Int) {
        mWindow!!.setGravity(gravity)
    }

    fun setWindowRatio(x: Int, y: Int, wr: Float, hr: Float) {
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val attrs = mWindow!!.attributes
        attrs.x = x
        attrs.y = y
        // The 0.5f rounds to the nearest pixel. For example, 1080 × 0.8 + 0.5 = 864.5, which
        // truncates to 864.
        attrs.width = (dm.widthPixels * wr + 0.5f).toInt()
        attrs.height = (dm.heightPixels * hr + 0.5f).toInt()
        mWindow!!.attributes = attrs
        // LEFT|TOP gravity makes x and y pixel offsets from the top-left corner.
        setGravity(Gravity.LEFT or Gravity.TOP)
    }

    /**
     * Unless setWindowRatio or setWindowRect ran first, width and height may still hold
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels.
     */
    fun getWindowRect(): Rect {
        val attrs = mWindow!!.attributes
        return Rect(attrs.x, attrs.y, attrs.x + attrs.width, attrs.y + attrs.height)
    }

    /**
     * This is the inverse of getWindowRect. A rect read there and passed back restores the same
     * position and size.
     */
    fun setWindowRect(rect: Rect) {
        val attrs = mWindow!!.attributes
        attrs.x = rect.left
        attrs.y = rect.top
        attrs.width = rect.width()
        attrs.height = rect.height()
        mWindow!!.attributes = attrs
        setGravity(Gravity.LEFT or Gravity.TOP)
    }

    fun setDimAmount(amount: Float) {
        // dimAmount only affects the window while FLAG_DIM_BEHIND is set. Reassigning the
        // attributes applies the change.
        mWindow!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = mWindow!!.attributes
        lp.dimAmount = amount
        mWindow!!.attributes = lp
    }


    interface IBackListener {
        fun onBack()
    }
}
