/*
 * Gives an Activity's full display width in pixels, or 0 when the Activity is finishing or the
 * width cannot be read.
 */
package com.fenvinix.base.tools

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display

//获取屏幕宽度
fun Activity.getScreenWidth(): Int {
    if (isFinishing) return 0

    val display = windowManager.defaultDisplay
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        val res = DisplayMetrics()
        display.getRealMetrics(res)
        res.widthPixels
    } else {
        // Below API 17 getRealMetrics is unavailable, so getRawWidth is invoked by reflection, and
        // any failure yields 0.
        try {
            val realWidth = Display::class.java.getMethod("getRawWidth")
            realWidth.invoke(display) as Int
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
