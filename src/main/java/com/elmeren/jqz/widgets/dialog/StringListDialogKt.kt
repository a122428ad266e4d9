/*
 * Anchors a dialog's window at the bottom, clears its dim-behind flag and stretches it to fill the
 * screen; being private, it's visible only within this file.
 */
@file:JvmName("StringListDialogKt")

package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager

private fun showAtBottom(dialog: Dialog?) {
    dialog ?: return
    val window = dialog?.window ?: return

    val lp = window.attributes
    // 设置显示在底部
    lp.gravity = Gravity.BOTTOM
    // 遮罩层
    lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
    // 宽高填充屏幕
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
}
