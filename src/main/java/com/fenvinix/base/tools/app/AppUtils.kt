/*
 * Device and app-state helpers: a logout wipe of the shared preferences, tablet detection from the
 * screen size class, and device brand, Android ID and OS version strings that fall back to empty
 * when absent.
 */
package com.fenvinix.base.tools.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.elmeren.engine.constant.DATA_KEY_BASE_URL
import com.elmeren.engine.ext.prefs.sharedPreferences
import com.fenvinix.base.config.SpKey

object AppUtils {

    /**
     * 退出登录：清除保存的用户数据，服务器地址和设备类型保留
     */
    fun clearAppData() {
        val sp = AppContextUtils.getContext().sharedPreferences()
        val editor = sp.edit()
        // All removals go into one editor and are applied together; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        sp.all.keys.filter { it != DATA_KEY_BASE_URL && it != SpKey.ISPAD }.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * 是否平板：屏幕尺寸为 large 及以上
     */
    fun isPad2(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getDeviceBrand(): String = Build.BRAND ?: ""

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceOSVersion(): String = Build.VERSION.RELEASE ?: ""
}
