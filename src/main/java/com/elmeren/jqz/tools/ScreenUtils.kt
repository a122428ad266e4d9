/*
 * With a null context, dipToPx uses a density of 1 and getScreenWidth returns 0; adding 0.5 rounds
 * the pixel count to nearest.
 */
package com.elmeren.jqz.tools

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun dipToPx(context: Context?, dip: Int): Int =
        (dip * (context?.resources?.displayMetrics?.density ?: 1f) + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0
}
