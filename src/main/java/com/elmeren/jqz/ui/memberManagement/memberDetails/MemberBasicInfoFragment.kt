package com.elmeren.jqz.ui.memberManagement.memberDetails

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

import com.elmeren.jqz.widgets.dialog.InputDialog

const val EVENT_MODIFY_MEMBER_DETAILS_SUCCESS = "modifyMemberDetailsSuccess"

/**
 * A null maxLength leaves the dialog's own length limit unchanged.
 */
fun getEditDialog(title: String, value: String?, maxLength: Int? = null, onConfirm: (String) -> Unit) =
        InputDialog.newInstance().apply {
            setTitle(title)
            maxLength?.let { setMaxLength(it) }
            setValue(value)
            onConfirm { onConfirm(it) }
        }

/**
 * Returns null when the fragment is detached, its activity is finishing, or its host is another
 * activity.
 */
fun Fragment.getMemberDetailsActivity() = if (isActivityFinishing() || activity !is MemberDetailsActivity) null else activity as MemberDetailsActivity
/**
 * A missing activity counts as finishing.
 */
fun Fragment.isActivityFinishing() = activity?.isFinishing ?: true

fun TextView.addUnderline(content: String, @ColorInt color: Int? = null,onClick: (() -> Unit)? = null) {

    SpannableStringBuilder(content).apply {
        setSpan(UnderlineSpan(), 0, content.length, 0)
        onClick?.let {
            // Without LinkMovementMethod the ClickableSpan never gets the tap.
            this@addUnderline.movementMethod = LinkMovementMethod.getInstance()
            this.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    it.invoke()
                }
            }, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The colour is optional and, like the underline, covers the whole text.
        color?.let {
            this.setSpan(ForegroundColorSpan(it),0,content.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

    }.also { this.text = it }


}
