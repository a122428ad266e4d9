/*
 * Shared stateless dismiss listener for a popup; dismissing runs no code.
 */
package com.elmeren.jqz.ui.customerData

import android.widget.PopupWindow

internal object CustomerDataSeaActivityCreateSearchPopupWindow2 : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
