/*
 * dp2px rounds to the nearest pixel, so 10 dp at density 1.5 gives 15. formatTime truncates, so
 * 999 ms shows 0" and 1000 ms shows 1".
 */
package com.elmeren.jqz.ui.customerService.chatui.util

import android.content.Context

/**
 * Small helpers of the chat screens.
 */
object Utils {

    /** dp to pixels on the context's display; without a context the density is 1. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }

    /** A voice message's length in milliseconds, shown in whole seconds, e.g. 5300 → 5". */
    @JvmStatic
    fun formatTime(millis: Long): String = "${millis / 1000}\""
}
