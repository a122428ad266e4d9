/*
 * Shows short toasts either from a nullable string through the application context, with null
 * shown as empty text, or from any Context with a fixed message or one built by a lambda.
 */
@file:JvmName("ToastExtKt")

package com.fenvinix.base.tools

import android.content.Context
import android.widget.Toast
import com.fenvinix.base.tools.app.AppContextUtils

/**
 * 提示扩展
 */
fun String?.toast() = AppContextUtils.getContext().toast(this ?: "")


fun Context.toast(value: String) {
    Toast.makeText(this, value, Toast.LENGTH_SHORT).show()
}

fun Context.toast(value: () -> String) {
    Toast.makeText(this, value(), Toast.LENGTH_SHORT).show()
}
