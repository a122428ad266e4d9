/*
 * Moves a picker that is shown as a dialog to the bottom of the screen, full width and as tall as
 * its content. It sets both the picker's container layout params and the dialog window.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.view.BasePickerView

/**
 * 选择器以对话框方式显示时，铺满宽度并贴在屏幕底部；不是对话框（dialog 为 null）时不做处理
 */
fun BasePickerView.displayToBottom(dialog: Dialog?) {
    // A picker shown inline has no dialog, so there is nothing to move.
    dialog ?: return
    dialogContainerLayout?.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
    )
    dialog.window?.apply {
        setGravity(Gravity.BOTTOM)
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/**
 * The extension and this wrapper compile to the same JVM signature, so a distinct JVM name is
 * needed to avoid a clash and to give Java callers a plain static function.
 */
@JvmName("displayToBottomOf")
fun displayToBottom(pickerView: BasePickerView, dialog: Dialog?) = pickerView.displayToBottom(dialog)
