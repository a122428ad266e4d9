/*
 * Shows a full-screen dialog that collects one line of text. It can also show a title, an optional
 * message, a hint and an optional character counter. The trimmed text goes to a confirm callback.
 * Each setter stores its value in a field and updates the matching view only when that view
 * already exists. onViewCreated later applies all the stored fields, so the setters work whether
 * they are called before or after show. show refuses a second display while isShowing is set, and
 * onDismiss clears that flag before it calls the dismiss listener.
 */
package com.elmeren.jqz.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.afterTextChanged
import com.fenvinix.base.activitiy.onClick
import android.content.DialogInterface

/**
 * 输入dialog
 */
class InputDialog2 : DialogFragment() {
    internal var tvTitle: TextView? = null
    private var editText: EditText? = null
    private var value: String? = null
    private var listener: OnDismissListener? = null
    private var editListener: OnConfirmListener? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvMessage: TextView? = null
    private var message: String? = null
    private var title: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var hint: String? = null
    private var tvLength: TextView? = null
    private var tvMaxLength: TextView? = null
    private var maxLength: Int? = null
    private var mTag: String? = null
    private var llLength: View? = null
    private var isShowing = false

    /**
     * Returns -1 without committing the transaction when the dialog is already showing, so
     * repeated calls cannot stack copies. mTag keeps the tag passed on a successful call.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
//        防止显示多个的bug
        if (isShowing) return -1
        isShowing = true
        mTag = tag
        return super.show(transaction, tag)
    }


    /**
     * Clears the flag after the base class has handled the dismissal, so show can succeed again.
     * It then notifies the listener set through setMyOnDismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        listener?.onDismiss()
    }

    fun setMyOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    /**
     * Wraps the lambda in an OnConfirmListener that ignores the tag. A later call replaces the
     * earlier callback.
     */
    fun onConfirm(callback: (text: String) -> Unit) {
        this.editListener = object : OnConfirmListener {
            override fun onTextInput(text: String, tag: String?) {
                callback.invoke(text)
            }
        }
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * A null argument leaves the stored title unchanged, so onViewCreated shows the earlier title
     * again. A hint set through setHint replaces this hint when the views are created.
     */
    fun setTitle(title: String?) {
        if (title != null)
            this.title = title
        tvTitle?.text = title
        editText?.hint = "请输入$title"
    }

    fun setHint(value: String?) {
        this.hint = value
        editText?.hint = value
    }

    /**
     * onViewCreated also calls this method to apply the stored value. It puts the cursor after the
     * last character and focuses the field. Before the views exist, it only stores the value.
     */
    fun setValue(value: String?) {
        this.value = value
        this.editText?.setText(value)
        if (!TextUtils.isEmpty(value) && value != null) {
            editText?.setSelection(value.length)
        }
        this.editText?.requestFocus()
    }

    fun setCancelText(value: String?) {
        this.cancelText = value
        this.tvCancel?.text = value
    }

    fun setConfirmText(value: String?) {
        this.confirmText = value
        this.tvConfirm?.text = value
    }

    /**
     * Replaces every existing input filter on the field with one length filter. For example, with
     * 20 the field rejects a 21st character.
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        this.editText?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent background and MATCH_PARENT size let the layout cover the screen.
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the field stays visible.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.dialog_input2, container, false)
    }

    companion object {
        fun newInstance(): InputDialog2 {
            val fragment = InputDialog2()
            val args = Bundle()
            // The arguments bundle stays empty. Values given through setters live only in this
            // instance's fields.
            fragment.arguments = args
            return fragment
        }
    }

    interface OnConfirmListener {
        fun onTextInput(text: String, tag: String?)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * The views must be found before the init steps, because those steps read them. setValue runs
     * last, after the length filter is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById<TextView>(R.id.tv_title)
        editText = view.findViewById<EditText>(R.id.editText)
        tvCancel = view.findViewById<TextView>(com.fenvinix.base.R.id.tv_cancel)
        tvConfirm = view.findViewById<TextView>(com.fenvinix.base.R.id.tv_confirm)
        tvMessage = view.findViewById<TextView>(R.id.tv_message)
        llLength = view.findViewById(R.id.llLength)
        tvLength = view.findViewById(R.id.tvLength)
        tvMaxLength = view.findViewById(R.id.tvMaxLength)
        initTvMessage()
        //root
        initRoot(view)
        //cancel
        initTvCancel()
        //confirm
        initTvConfirm()
        tvTitle?.text = title
        initHint()
        initMaxLength()
        // Turns off the field's own saved state, so a restored state cannot overwrite the value
        // applied next by setValue.
        editText?.isSaveEnabled = false
        setValue(value)
    }

    private fun initTvMessage() {
        // Only a null message hides the view. An empty string still shows it.
        if (message == null) tvMessage?.visibility = View.GONE else tvMessage?.text = message
    }

    private fun initTvCancel() {
        if (cancelText != null) tvCancel?.text = cancelText
        tvCancel?.onClick { dismiss() }
    }

    /**
     * Tapping the root layout closes the dialog.
     */
    private fun initRoot(view: View) {
        view.findViewById<View>(R.id.root_input_dialog)
            .onClick { dialog?.dismiss() }
    }

    private fun initTvConfirm() {
        if (confirmText != null) tvConfirm?.text = confirmText
        tvConfirm?.onClick {
            // Trims characters up to and including a space from both ends, so "  abc\n" becomes
            // "abc". The tag passed on is the fragment tag. The dialog closes after the callback
            // returns.
            editListener?.onTextInput(
                editText?.text.toString().trim { it <= ' ' }, tag
            )
            dismiss()
        }
    }

    private fun initHint() {
        // setHint takes priority. Without it, the title is formatted into the prompt.
        if (hint != null) editText?.hint = hint else editText?.hint = String.format(
            "请输入%s",
            title
        )
    }

    /**
     * Does nothing when no maximum was set. Otherwise it shows the counter row and updates the
     * count after each edit. For example, with a maximum of 30, typing "hello" shows 5 and /30.
     */
    private fun initMaxLength() {
        maxLength?.let {
            setMaxLength(it)
            editText?.afterTextChanged {
                tvLength?.text = it.length.toString()
            }
            llLength?.visibility = View.VISIBLE
            tvMaxLength?.text = "/"+it.toString()
            editText?.afterTextChanged {
                tvLength?.text = it.length.toString()
            }
        }

    }
}
