/*
 * show takes whether the user may cancel and the text to display; close dismisses it.
 */
package com.fenvinix.base.view

/**
 * The loading dialog a screen shows while it waits.
 */
interface DialogDelegate {
    fun show(canCancel: Boolean, msg: String)
    fun close()
}
