package com.elmeren.jqz.ui.jewelApp

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import com.elmeren.jqz.ui.home.MainScreen.shown
import com.elmeren.jqz.ui.home.MainScreen.tap
import com.elmeren.jqz.ui.home.PlatformFragment
import com.garderix.suit.ui.BluetoothFragment
import com.garderix.suit.ui.EditTextFragment

/** Opens the goods screens from Main's menu and scans codes through the scanner screens' inputs. */
object GoodsScreens {

    /** Logs in, starts Main with [functions] permitted and taps [function] in the platform's menu. */
    fun openFromMenu(app: AppRule, function: String, vararg functions: String): MainActivity {
        val codes = (listOf(function) + functions).joinToString(",") { """{"otherCode":"$it"}""" }
        val main = MainScreen.start(app, permissions = """[{"otherCode":"jmps","subApp":[$codes]}]""")
        main.tap(R.id.btnApplication)
        Screens.waitUntil("the platform") { main.shown(PlatformFragment::class.java) != null }
        val groups = main.shown(PlatformFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rvPlatform)
        Screens.waitUntil("the menu item $function") {
            val count = groups.adapter?.itemCount ?: 0
            (0 until count).any { position ->
                groups.scrollToPosition(position)
                val list = groups.findViewHolderForAdapterPosition(position)?.itemView
                    ?.findViewById<RecyclerView>(R.id.rv_item_fragment_platform_title)
                val item = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { v -> v.tag == function } }
                item?.performClick()
                item != null
            }
        }
        return main
    }

    /** Types [code] as the keyboard-wedge scanner does: the code and a line break. */
    fun scanByKeyboard(activity: FragmentActivity, code: String) {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BluetoothFragment>().first { it.isVisible }
        fragment.requireView().findViewById<EditText>(R.id.edt_code).append("$code\n")
    }

    /** Types [code] by hand into the input tab and confirms it. */
    fun typeCode(activity: FragmentActivity, code: String) {
        val view = activity.supportFragmentManager.fragments.filterIsInstance<EditTextFragment>().first { it.isVisible }.requireView()
        view.findViewById<EditText>(R.id.edt_code).setText(code)
        view.findViewById<android.view.View>(R.id.btn_confirm).performClick()
    }

    /** The form fields of the last request to [path]. */
    fun form(app: AppRule, path: String): Map<String, String> {
        Screens.waitUntil(path) { app.backend.lastRequest(path) != null }
        return app.backend.lastRequest(path).form()
    }

    /** The JSON body of the last request to [path]. */
    fun body(app: AppRule, path: String): com.google.gson.JsonObject {
        Screens.waitUntil(path) { app.backend.lastRequest(path) != null }
        return com.google.gson.JsonParser.parseString(app.backend.lastRequest(path).body).asJsonObject
    }

    fun <T : Activity> T.text(id: Int): String = findViewById<android.widget.TextView>(id).text.toString()
}
