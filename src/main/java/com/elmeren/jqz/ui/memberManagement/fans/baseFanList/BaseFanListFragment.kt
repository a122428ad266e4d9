package com.elmeren.jqz.ui.memberManagement.fans.baseFanList

import android.view.View
import com.elmeren.jqz.widgets.dialog.PromptDialog3

const val EVENT_SHOW_MY_FANS = "showMyFans"

/**
 * Builds a prompt with an empty title and a visible confirm button; null callbacks are handed to
 * the dialog as is.
 */
fun getConfirmDialog(
    msg:String,
    confirmText:String,
    onConfirm:(()->Unit)? = null,
    cancelText:String,
    onCancel:(()->Unit)? = null
): PromptDialog3 {
    val dialog = PromptDialog3.newInstance()
    dialog.setMessage(msg)
    dialog.setTitle("")
    dialog.setConfirmVisibility(View.VISIBLE)
    dialog.setConfirm(confirmText)
    dialog.onConfirm(onConfirm)
    dialog.setCancel(cancelText)
    dialog.onCancel(onCancel)
    return dialog
}
