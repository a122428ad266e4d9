/*
 * Small UI helpers built on platform calls: lambda-based click and text-change listeners, an
 * underline helper that replaces a TextView's whole text with a styled span, and a white status
 * bar with dark icons. The underline helper has a plain-function twin for Java callers.
 */
@file:JvmName("ViewExtKt")

package com.elmeren.engine.ext

import android.app.Activity
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaeger.library.StatusBarUtil

/**
 * view点击监听
 */
inline fun View.onClick(crossinline block: () -> Unit) {
    setOnClickListener {
        block()
    }
}
/**
 * 监听输入框
 */
fun EditText?.afterTextChanged(handle: (String) -> Unit) {
    // A null receiver does nothing; the lambda gets the full text after each edit, and the other
    // two callbacks are left empty.
    this?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            handle.invoke(editable.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    })
}
/**
 * 字体下划线
 */
fun TextView.addUnderline(content: String, color: Int?=null, onClick: (()->Unit)?=null) {
    val span =  SpannableStringBuilder(content)
    span.setSpan(UnderlineSpan(),0,content.length,0)
    if (onClick != null) {
        // Without LinkMovementMethod the ClickableSpan receives no taps, so it is set only when a
        // click handler is given.
        movementMethod = LinkMovementMethod.getInstance()
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

        }, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (color != null) {
        span.setSpan(
            ForegroundColorSpan(color),
            0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Assigning text replaces anything shown before; all spans cover the full content, so "Terms"
    // spans 0 to 5.
    text = span
}

@JvmName("addUnderlineTo")
fun addUnderline(textView: TextView, content: String, color: Int? = null, onClick: (() -> Unit)? = null) =
    textView.addUnderline(content, color, onClick)
/**
 * 状态栏设置白底黑字
 */
fun Activity.changeToLightStatusBar(){
    StatusBarUtil.setColor(this, resources.getColor(android.R.color.white), 0)
    StatusBarUtil.setLightMode(this)
}
