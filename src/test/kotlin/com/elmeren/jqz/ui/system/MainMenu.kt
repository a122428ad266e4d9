package com.elmeren.jqz.ui.system

import android.app.Activity
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen

/** Main with the functions of the key, exhibition, business-school and chat screens, and their menu. */
object MainMenu {

    const val PERMISSIONS = """[{"otherCode":"csrOrder"},{"otherCode":"cloudCService"},{"otherCode":"memberManagement"},
        {"otherCode":"jmps","subApp":[{"otherCode":"key_authorize"},{"otherCode":"os_audio"}]}]"""

    fun start(app: AppRule): MainActivity = MainScreen.start(app, PERMISSIONS)

    /** Taps [function] in Main's menu and follows the screen of [type] it opens. */
    fun <T : Activity> open(app: AppRule, function: String, type: Class<T>): T {
        start(app).onClickFunction(function)
        return Screens.follow(type)
    }
}
