/*
 * A full-screen dialog fragment that asks for one line of text, with a title, a starting value and
 * a length limit that may be set before or after its views exist. Each setter stores its value in
 * a field and also applies it to the views when they are present, and onViewCreated reapplies the
 * stored values once the layout is inflated. Confirm trims the text, passes it with the fragment
 * tag to the confirm listener, then dismisses. A flag set in show and cleared in onDismiss blocks
 * a second show while one is active.
 */
package com.elmeren.jqz.widgets.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick

class InputDialog : DialogFragment() {

    private var title: String? = null

    companion object {
        fun newInstance(): InputDialog {
            val bundle = Bundle()
            val fragment = InputDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // A transparent window background means only the inflated layout is drawn.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_input, container, false)
    }

    // 输入框
    private var edInput: EditText? = null
    internal var tvTitle: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle = view.findViewById(R.id.tv_title)
        edInput = view.findViewById(R.id.editText)

        // A tap on the root view dismisses without calling the confirm listener.
        view.findViewById<View>(R.id.root_input_dialog).onClick {
            dialog?.dismiss()
        }

        view.findViewById<View>(R.id.tv_cancel).onClick {
            dismiss()
        }

        view.findViewById<View>(R.id.tv_confirm).onClick {
            // 回调用户自己的方法
            editListener?.let {
                val string = edInput?.text.toString()
                // Strips leading and trailing characters up to and including space, e.g. "  abc\n"
                // becomes "abc".
                val result = string.trim { it <= ' ' }
                it.onTextInput(result, tag)
            }
            dismiss()
        }
        tvTitle?.text = title
        // For the title "name", the hint becomes "请输入name".
        edInput?.hint = String.format("请输入%s", title)
        // With saving off, the EditText does not restore its own text, so setValue below decides
        // what the field holds.
        edInput?.isSaveEnabled = false
        setValue(value)
        mMaxLength?.let {
            setMaxLength(it)
        }
    }

    private var isShowing = false
    private var mTag: String? = null

    /**
     * Returns -1 and shows nothing while already shown; onDismiss clears the flag.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (!isShowing) {
            isShowing = true
            mTag = tag
            return super.show(transaction, tag)
        }
        return -1
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        listener?.onDismiss()
    }

    private var listener: OnDismissListener? = null

    private var editListener: OnConfirmListener? = null

    fun setMyOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    /**
     * Wraps the lambda and drops the tag; it replaces any listener given to
     * setMyOnEditConfirmListener, and that method replaces this one.
     */
    fun onConfirm(onConfirm: (value: String) -> Unit) {
        editListener = object : OnConfirmListener {
            override fun onTextInput(text: String, tag: String?) {
                onConfirm.invoke(text)
            }
        }
    }

    fun setMyOnEditConfirmListener(listener: OnConfirmListener) {
        this.editListener = listener
    }

    /**
     * A null title keeps the stored one. Before the views exist, the method returns after storing,
     * and onViewCreated applies the title later.
     */
    fun setTitle(title: String?) {
        title?.let {
            this.title = it
        }
        tvTitle ?: return
        tvTitle?.text = title
        edInput?.hint = String.format("请输入%s", title)
    }

    private var value: String? = null

    private var mMaxLength: Int? = null

    fun setMaxLength(maxLength: Int) {
        mMaxLength = maxLength
        // Assigning the array replaces any other filters on the field.
        edInput?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setValue(value: String?) {
        this.value = value
        edInput?.setText(value)
        // The cursor goes after the last character, e.g. "abc" gives selection 3.
        if (!TextUtils.isEmpty(value) && value != null)
            edInput?.setSelection(value.length)
        edInput?.requestFocus()
    }


    interface OnConfirmListener {
        fun onTextInput(text: String, tag: String?)
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
