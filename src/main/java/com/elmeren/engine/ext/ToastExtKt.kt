/*
 * Shows short toasts through the context from JqzContextUtils, callable as a plain function or as
 * a String extension.
 */
@file:JvmName("ToastExtKt")

package com.elmeren.engine.ext

import android.widget.Toast
import com.elmeren.engine.util.JqzContextUtils

/**
 * Toast扩展
 */
fun showToast(msg: String)
{
    Toast.makeText(
        JqzContextUtils.getContext(),
        msg, Toast.LENGTH_SHORT
    )
        .show()
}

@JvmName("showToastOf")
fun String.showToast() = showToast(this)
