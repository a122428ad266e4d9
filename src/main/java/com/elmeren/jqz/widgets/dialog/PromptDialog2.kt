/*
 * Shows a prompt dialog with an optional title, a message, an optional second message and
 * cancel/confirm buttons, and reports button presses to a listener. The setters store values in
 * fields, and they also update the bound views once those exist. onViewCreated copies the stored
 * values into the freshly inflated views, so setters called before showing take effect there. Both
 * buttons start hidden: cancel appears through setCancel or setCancelVisibility, and confirm only
 * through setConfirmVisibility. A press on confirm, cancel or the background notifies the click
 * listener and then dismisses the dialog, and every dismissal reaches dismissListener.
 */
package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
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

class PromptDialog2 : DialogFragment(), View.OnClickListener {

    internal var title: String? = null

    internal var message: String? = null


    /**
     * When null at view creation, the tv_msg2 view is hidden; otherwise it is shown with this
     * text.
     */
    private var message2: String? = null

    internal var cancel: String? = null

    private var confirm: String? = null

    /**
     * Holds a single listener at a time; setOnButtonClickListener and onConfirm each replace
     * whatever was set before.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    private var dismissListener: OnDismissListener? = null

    /**
     * 提示内容
     */
    private var mTvMessage: TextView? = null


    /**
     * 取消按钮
     */
    private var mTvCancel: TextView? = null

    /**
     * 确定按钮
     */
    private var mTvConfirm: TextView? = null

    /**
     * 标题
     */
    internal var mTvTitle: TextView? = null

    /**
     * 确定按钮隐藏显示状态
     */
    private var btnConfirmVisibility = View.GONE

    /**
     * 取消按钮隐藏显示状态
     */
    private var btnCancelVisibility = View.GONE

    /**
     * 提示内容字号大小
     */
    private var messageTextSize = 0

    /**
     * 提示内容字符颜色
     */
    private var messageTextColor = 0

    companion object {

        fun newInstance(): PromptDialog2 {
            val args = Bundle()
            val fragment = PromptDialog2()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached. A touch outside cancels the dialog,
        // which only reaches onCancel and onDismiss, not the button listener.
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // 设置窗口无标题
        dialog.setCanceledOnTouchOutside(true) // 点击dialog外部时，dialog消失
        return dialog
    }


    /**
     * Returns early when the dialog has no window; otherwise it clears the background and centers
     * the window at full width.
     */
    private fun initWindowAttributes(dialog: Dialog) {
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }


    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The window fills the screen in both directions, so the layout's bg view spans
                // the whole screen and a tap beside the content lands on it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_prompt2, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 确定
        mTvConfirm = view.findViewById(com.fenvinix.base.R.id.tv_confirm)
        if (confirm != null) {
            mTvConfirm!!.text = confirm
        }
        if (mTvConfirm != null) {
            mTvConfirm!!.visibility = btnConfirmVisibility
        }

        // Throws if the layout has no tv_confirm, unlike the null-checked cancel view below.
        mTvConfirm!!.setOnClickListener(this)

        // 取消
        mTvCancel = view.findViewById(com.fenvinix.base.R.id.tv_cancel)
        if (mTvCancel != null) {
            mTvCancel!!.setOnClickListener(this)
        }
        if (mTvCancel != null) {
            mTvCancel!!.visibility = btnCancelVisibility
        }
        if (cancel != null) {
            if (mTvCancel != null) {
                mTvCancel!!.text = cancel
            }
        }
        // 标题
        mTvTitle = view.findViewById(R.id.tv_title)
        // A null or empty title hides the title view. A later setTitle sets the text but leaves
        // the view hidden.
        if (title != null && title!!.isNotEmpty()) {
            if (mTvTitle != null) {
                mTvTitle!!.text = title
            }
        } else {
            if (mTvTitle != null) {
                mTvTitle!!.visibility = View.GONE
            }
        }
        // 内容
        mTvMessage = view.findViewById(R.id.tv_msg)
        if (message != null) {
            if (mTvMessage != null) {
                mTvMessage!!.text = message
            }
        }
        // Zero means no color was set; any other value is a color resource id that is resolved
        // here, not a raw ARGB value.
        if (messageTextColor != 0) {
            mTvMessage!!.setTextColor(resources.getColor(messageTextColor))
        }
        if (messageTextSize != 0) {
            // TextView.setTextSize(float) uses sp, so a stored 16 gives 16sp; zero keeps the
            // layout's size.
            mTvMessage!!.textSize = messageTextSize.toFloat()
        }


        if (message2 != null) {
            requireView().findViewById<TextView>(R.id.tv_msg2).setVisibility(View.VISIBLE);
            requireView().findViewById<TextView>(R.id.tv_msg2).setText(message2);
        } else {
            requireView().findViewById<TextView>(R.id.tv_msg2).setVisibility(View.GONE);
        }


        // 点击背景：取消
        view.findViewById<View>(R.id.bg).onClick {
            onButtonClickListener?.cancel()
            dialog?.dismiss()
        }


    }

    /**
     * 设置确认按键内容
     */
    fun setConfirm(text: String) {
        // Changes only the text; confirm stays hidden unless setConfirmVisibility makes it
        // visible.
        this.confirm = text
        if (mTvConfirm != null)
            mTvConfirm!!.text = text
    }

    /**
     * 设置提示内容字体大小
     */
    fun setMessageTextSize(textSize: Int) {
        // Only read in onViewCreated, so it must be called before the view is created.
        messageTextSize = textSize
    }

    /**
     * 设置提示内容字符颜色
     *
     */
    fun setMessageTextColor(@ColorRes color: Int): PromptDialog2 {
        // Returns this so the call can be chained.
        messageTextColor = color
        return this
    }


    /**
     * Like the text size, this only reaches the view if it is called before onViewCreated.
     */
    fun setSecondMessage(msg: String) {
        message2 = msg;
    }


    /**
     * 设置取消按键内容
     */
    fun setCancel(text: String) {
        this.cancel = text
        // Setting cancel text also makes the cancel button visible, both for a later onViewCreated
        // and on an already bound view.
        btnCancelVisibility = View.VISIBLE
        if (mTvCancel != null) {
            mTvCancel!!.text = text
            mTvCancel!!.visibility = View.VISIBLE
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(str: String) {
        title = str
        if (mTvTitle != null)
            mTvTitle!!.text = str
    }

    /**
     * 设置提示内容
     */
    fun setMessage(str: String) {
        message = str
        if (mTvMessage != null)
            mTvMessage!!.text = str
    }

    /**
     * 设置取消按钮隐藏显示
     *
     */
    fun setCancelVisibility(visibility: Int) {
        // Expects View.VISIBLE, INVISIBLE or GONE, applied now if bound and stored for
        // onViewCreated.
        btnCancelVisibility = visibility
        if (mTvCancel != null) {
            mTvCancel!!.visibility = visibility
        }
    }


    /**
     * 设置确定按钮隐藏显示
     */
    fun setConfirmVisibility(visibility: Int) {
        btnConfirmVisibility = visibility
        if (mTvConfirm != null) {
            mTvConfirm!!.visibility = visibility
        }
    }

    override fun onClick(v: View) {
        // Button clicks are told apart by view id. The listener runs before dismiss, so it still
        // sees the dialog showing.
        if (com.fenvinix.base.R.id.tv_confirm == v.id) {
            onButtonClickListener?.confirm()
            dismiss()
        } else if (com.fenvinix.base.R.id.tv_cancel == v.id) {
            onButtonClickListener?.cancel()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the buttons, the background or a touch outside.
        dismissListener?.onDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    /**
     * Replaces any listener given to setOnDismissListener.
     */
    fun onDismiss(action: () -> Unit) {
        dismissListener = object : OnDismissListener {
            override fun onDismiss() {
                action.invoke()
            }
        }
    }


    /**
     * Installs a listener whose cancel() does nothing, so cancel and background taps just dismiss;
     * it replaces any listener set earlier.
     */
    fun onConfirm(action: () -> Unit) {
        onButtonClickListener = object : OnButtonClickListener {
            override fun confirm() {
                action.invoke()
            }

            override fun cancel() {

            }
        }
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.onButtonClickListener = listener
    }


    interface OnDismissListener {
        fun onDismiss();
    }

    interface OnButtonClickListener {
        /**
         * 确定
         */
        fun confirm()

        /**
         *取消
         */
        fun cancel()
    }
}
