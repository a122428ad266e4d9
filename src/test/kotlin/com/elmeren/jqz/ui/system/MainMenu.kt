/*
 * Starts Main with a fixed permission list and waits until Main has finished starting, so a test
 * can then tap a menu function and follow the screen it opens.
 */
package com.elmeren.jqz.ui.system

import android.app.Activity
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import com.fenvinix.store.data.model.home.FunctionPermissionHelper

/** Main with the functions of the key, exhibition, business-school and chat screens, and their menu. */
object MainMenu {

    /**
     * Codes given to Main; key_authorize and os_audio sit under jmps as its sub-functions.
     */
    const val PERMISSIONS = """[{"otherCode":"csrOrder"},{"otherCode":"cloudCService"},{"otherCode":"memberManagement"},
        {"otherCode":"jmps","subApp":[{"otherCode":"key_authorize"},{"otherCode":"os_audio"}]}]"""

    fun start(app: AppRule): MainActivity {
        // Reset so the wait below sees this start's permissions, not a flag left by an earlier
        // test.
        FunctionPermissionHelper.initialized = false
        app.backend.answer("app/remindInfo/remindListCount", app.ok("0"))
        val main = MainScreen.start(app, PERMISSIONS)
        Screens.waitUntil("the function permissions") { FunctionPermissionHelper.initialized }
        // The last thing Main asks for at start; a function tapped before may meet unfinished checks.
        Screens.waitUntil("Main's start") { app.backend.lastRequest("app/remindInfo/remindListCount") != null }
        return main
    }

    /** Taps [function] in Main's menu and follows the screen of [type] it opens. */
    fun <T : Activity> open(app: AppRule, function: String, type: Class<T>): T {
        // Uses a fully started Main, so the tap does not meet unfinished checks.
        start(app).onClickFunction(function)
        return Screens.follow(type)
    }
}
