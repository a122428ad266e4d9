/*
 * Singleton listener whose onDismiss is empty, so closing the popup runs no extra code.
 */
package com.elmeren.jqz.ui.customerData

import android.widget.PopupWindow

/**
 * 此文件用来写：搜索框的PopupWindow的dismiss监听
 */
object SearchPopupDismissListener :  PopupWindow.OnDismissListener {
    override fun onDismiss() {

    }
}
