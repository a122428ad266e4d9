/*
 * Shows a full-screen bottom-styled dialog with a title, a message, an optional second message and
 * confirm and cancel buttons. Each setter stores its value in a field and, where it also writes to
 * a view, updates that view if it is already inflated; onViewCreated applies the stored values
 * once the layout exists. A button tap goes through onClick, which calls the
 * OnButtonClickListener, then the matching lambda, then dismisses. A tap on the background view
 * only calls the listener's cancel before dismissing. Every way of closing ends in onDismiss,
 * which notifies the single dismiss listener.
 */
package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick

class PromptDialog3 : DialogFragment(), View.OnClickListener {

    internal var mTvTitle: TextView? = null
    private var mTvCancel: TextView? = null
    private var mTvConfirm: TextView? = null
    private var mTvMessage: TextView? = null
    internal var title: String? = null
    internal var message: String? = null
    internal var cancel: String? = null
    private var confirm: String? = null
    private var message2: String? = null
    /**
     * A color resource id, resolved in onViewCreated; 0 means keep the layout's color.
     */
    @ColorRes
    private var messageTextColor: Int = 0
    /**
     * Applied through TextView.textSize, so it is in sp; 0 keeps the layout's size.
     */
    private var messageTextSize: Int = 0

    private var dismissListener: OnDismissListener? = null
    private var onButtonClickListener: OnButtonClickListener? = null

    private var onCancelAction: (() -> Unit)? = null
    private var onConfirmAction: (() -> Unit)? = null

    /**
     * Both buttons start hidden, so a dialog with no setCancel or visibility call shows no buttons
     * and closes only by background tap, outside touch or back.
     */
    private var btnConfirmVisibility = View.GONE
    private var btnCancelVisibility = View.GONE

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(activity!!, R.style.BottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Filling the screen with a transparent window lets the layout's own bg view cover
                // everything and act as the outside area handled in onViewCreated.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_prompt3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTvConfirm = view.findViewById(com.fenvinix.base.R.id.tv_confirm)
        confirm?.let { mTvConfirm?.text = it }
        mTvConfirm?.visibility = btnConfirmVisibility
        mTvConfirm?.setOnClickListener(this)

        mTvCancel = view.findViewById(com.fenvinix.base.R.id.tv_cancel)
        mTvCancel?.setOnClickListener(this)
        mTvCancel?.visibility = btnCancelVisibility
        cancel?.let { mTvCancel?.text = it }
        mTvTitle = view.findViewById<View>(R.id.tv_title) as TextView?
        if (title?.isNotEmpty() == true) {
            mTvTitle?.text = title
        } else {
            mTvTitle?.visibility = View.GONE
        }
        mTvMessage = view.findViewById(R.id.tv_message)
        message?.let { mTvMessage?.text = it }
        if (messageTextColor != 0) {
            mTvMessage!!.setTextColor(resources.getColor(messageTextColor))
        }
        if (messageTextSize != 0) {
            mTvMessage!!.textSize = messageTextSize.toFloat()
        }
        // message2 is read only here, so setSecondMessage has an effect only if it is called
        // before the view is created.
        if (message2 != null) {
            view!!.findViewById<View>(R.id.tv_msg2).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.tv_msg2) as TextView).text = this.message2
        }
        // This path calls the listener's cancel but not the onCancel lambda; dismiss then reaches
        // onDismiss.
        view!!.findViewById<View>(R.id.bg).onClick {
            onButtonClickListener?.cancel()
            dialog?.dismiss()
        }
    }

    /**
     * The text alone does not show the button; it stays hidden until
     * setConfirmVisibility(View.VISIBLE).
     */
    fun setConfirm(text: String) {
        this.confirm = text
        mTvConfirm?.text = text
    }

    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown.
     */
    fun setMessageTextSize(textSize: Int) {
        this.messageTextSize = textSize
    }

    /**
     * Unlike the other setters, it returns this so it can be chained.
     */
    fun setMessageTextColor(@ColorRes color: Int): PromptDialog3 {
        this.messageTextColor = color
        return this
    }

    fun setSecondMessage(msg: String) {
        this.message2 = msg
    }

    fun setCancel(text: String) {
        this.cancel = text
        // Setting cancel text also makes the cancel button visible, both now and at the next view
        // creation.
        btnCancelVisibility = View.VISIBLE
        if (mTvCancel != null) {
            mTvCancel!!.text = text
            mTvCancel!!.visibility = View.VISIBLE
        }
    }

    fun setTitle(str: String) {
        this.title = str
        mTvTitle?.text = str
    }

    fun setMessage(str: String) {
        this.message = str
        mTvMessage?.text = str
    }

    fun setCancelVisibility(visibility: Int) {
        this.btnCancelVisibility = visibility
        mTvCancel?.visibility = visibility
    }

    fun setConfirmVisibility(visibility: Int) {
        this.btnConfirmVisibility = visibility
        mTvConfirm?.visibility = visibility
    }

    /**
     * The interface and the lambda are independent, so if both are set, both run, in that order,
     * before dismiss.
     */
    override fun onClick(v: View) {
        if (com.fenvinix.base.R.id.tv_confirm == v.id) {
            onButtonClickListener?.confirm()
            onConfirmAction?.invoke()
            dismiss()
        } else if (com.fenvinix.base.R.id.tv_cancel == v.id) {
            onButtonClickListener?.cancel()
            onCancelAction?.invoke()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
    }

    /**
     * Back press or outside touch arrives here; the listener is notified by onDismiss, which follows.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * This overload only stores a lambda, and only the cancel button calls it, not back, outside
     * touch or a background tap.
     */
    fun onCancel(action: (() -> Unit)?) {
        onCancelAction = action
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    /**
     * This wraps the lambda as the listener and replaces any listener given to
     * setOnDismissListener, since only one is kept.
     */
    fun onDismiss(action: () -> Unit) {
        dismissListener = object : OnDismissListener {
            override fun onDismiss() {
                action()
            }
        }
    }

    fun onConfirm(action: (() -> Unit)?) {
        onConfirmAction = action
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnButtonClickListener {
        fun cancel()
        fun confirm()
    }

    companion object {
        fun newInstance(): PromptDialog3 {
            // The bundle is empty, and all settings live only in fields, so an instance the system
            // recreates starts from the defaults.
            val args = Bundle()
            val fragment = PromptDialog3()
            fragment.arguments = args
            return fragment
        }
    }
}
