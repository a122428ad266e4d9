/*
 * ORs the light-status-bar flag into the decor view's current flags, so flags set earlier are
 * kept.
 */
package com.elmeren.jqz.tools

import android.app.Activity
import android.os.Build
import android.view.View

object StatusBarUtil {
    /** Dark status bar icons over a light status bar. */
    @JvmStatic
    fun statusBarLightMode(activity: Activity) {
        // The flag exists from API 23 on; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
