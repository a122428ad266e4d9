/*
 * Turns the status bar translucent through StatusBarCompat, tints it black at the given alpha, and
 * then pads the toolbar at most once.
 */
package com.elmeren.jqz.tools

import android.app.Activity
import android.graphics.Color
import android.view.View
import qiu.niorgai.StatusBarCompat

/**
 * Draws the screen under the status bar. The given title bar is padded down by the status bar's
 * height so it stays readable; alpha darkens the status bar (0 = fully transparent).
 */
object StatusBarUtils {
    @JvmStatic
    @JvmOverloads
    fun immersiveStatusBar(activity: Activity?, toolbar: View?, alpha: Float = 0f) {
        activity ?: return
        StatusBarCompat.translucentStatusBar(activity, true)
        // alpha is clamped to the range 0 to 1 and scaled to a byte: 0.3 gives 76.
        activity.window.statusBarColor = Color.argb((alpha.coerceIn(0f, 1f) * 255).toInt(), 0, 0, 0)
        toolbar ?: return
        // The height comes from the platform's status_bar_height dimen; if that is missing, the
        // padding grows by 0.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        // The tag marks a toolbar that has already been padded, so calling this again does not add
        // the height twice.
        if (toolbar.getTag(TAG_PADDED) == null) {
            toolbar.setTag(TAG_PADDED, true)
            toolbar.setPadding(toolbar.paddingLeft, toolbar.paddingTop + height, toolbar.paddingRight, toolbar.paddingBottom)
        }
    }

    private val TAG_PADDED = "statusBarPadded".hashCode()
}
