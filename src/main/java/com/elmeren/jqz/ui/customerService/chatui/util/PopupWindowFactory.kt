/*
 * Wraps the view in a wrap-content PopupWindow. Showing it while it is shown, or dismissing it
 * while it is hidden, does nothing.
 */
package com.elmeren.jqz.ui.customerService.chatui.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup showing the given view (the recording hint while a voice message is recorded).
 */
class PopupWindowFactory(context: Context?, view: View) {

    /**
     * With focusable set to false, focus and key input stay with the window beneath.
     */
    private val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        if (popupWindow.isShowing) return
        popupWindow.showAtLocation(parent, gravity, x, y)
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }
}
