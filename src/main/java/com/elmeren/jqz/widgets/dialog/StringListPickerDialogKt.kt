/*
 * Places a dialog's window at the bottom, clears its dim-behind flag and sizes it to match the
 * parent both ways; a null window makes every step skip.
 */
@file:JvmName("StringListPickerDialogKt")

package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager

fun showAtBottom(dialog: Dialog) {
    val window = dialog.window
    val lp = window?.attributes
    // 设置显示在底部
    lp?.gravity = Gravity.BOTTOM
    // 遮罩层
    lp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
    // 宽高填充屏幕
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
}
