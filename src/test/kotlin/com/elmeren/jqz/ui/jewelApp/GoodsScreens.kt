/*
 * Helpers shared by the goods-screen tests. They drive Main into a goods screen, feed codes into
 * whichever scanner fragment is visible, find rows, cells and dialogs, read what the screens sent
 * to the test backend, and reset statics between tests. Nearly every helper polls through
 * Screens.waitUntil: the lambda stores its find in a captured var and returns whether it found
 * anything, and the helper then returns the non-null result. So a caller gets a laid-out view or a
 * recorded request instead of racing the main looper. openFromMenu has to run before the other
 * screen helpers, because it starts Main and opens the screen they act on.
 */
package com.elmeren.jqz.ui.jewelApp

import android.app.Activity
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import com.garderix.suit.ui.BluetoothFragment
import com.garderix.suit.ui.EditTextFragment

/** Opens the goods screens from Main's menu and scans codes through the scanner screens' inputs. */
object GoodsScreens {

    /** Logs in, starts Main with [functions] permitted and taps [function] in its menu. */
    fun openFromMenu(app: AppRule, function: String, vararg functions: String): MainActivity {
        // Each function becomes one {"otherCode":...} object. With function "a" and functions "b",
        // the result is {"otherCode":"a"},{"otherCode":"b"}, placed below as the subApp list of
        // the jmps entry, so the account permits the tapped function and the extras.
        val codes = (listOf(function) + functions).joinToString(",") { """{"otherCode":"$it"}""" }
        // The flag is read through the class, not an instance, so it outlives a test. Clearing it
        // before the start makes the wait below see this start's initialisation and not one left
        // from an earlier test.
        FunctionPermissionHelper.initialized = false
        val main = MainScreen.start(app, permissions = """[{"otherCode":"jmps","subApp":[$codes]}]""")
        Screens.waitUntil("the function permissions") { FunctionPermissionHelper.initialized }
        // The account's permissions applied (the device lock holds until they are).
        Screens.waitUntil("the account permissions") { !(main.presenter as com.fenvinix.store.home.main.MainPresenter).isDeviceLock }
        // What a menu item does when tapped (PlatformAdapter hands the item's function name to Main).
        Screens.clearToast()
        // The toast was cleared just above, so a toast seen in the wait below came from this tap.
        main.onClickFunction(function)
        // The tap either starts an activity or shows a toast, and either one ends the wait.
        // peekNextStartedActivity looks at the started intent without taking it off the shadow's
        // queue.
        Screens.waitUntil("$function to open a screen") {
            org.robolectric.Shadows.shadowOf(Screens.app).peekNextStartedActivity() != null || Screens.toast() != null
        }
        // A toast means the tap opened nothing, so its text becomes the failure message. Otherwise
        // the started activity is still queued for the caller to follow.
        Screens.toast()?.let { throw AssertionError("$function: $it") }
        return main
    }

    /** Types [code] as the keyboard-wedge scanner does: the code and a line break. */
    fun scanByKeyboard(activity: FragmentActivity, code: String) {
        // Only a visible BluetoothFragment counts, so a hidden instance in the manager is skipped
        // and the shown tab decides where the code goes.
        var fragment: BluetoothFragment? = null
        Screens.waitUntil("the scanner-gun tab") {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<BluetoothFragment>().firstOrNull { it.isVisible }
            fragment != null
        }
        // The code is appended together with its line break, as the scanner types it, instead of
        // being set as the field's text.
        fragment!!.requireView().findViewById<EditText>(R.id.edt_code).append("$code\n")
    }

    /** The row of [list] at adapter [position], scrolled into view and laid out. */
    fun rowAt(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
        var row: android.view.View? = null
        Screens.waitUntil("row $position") {
            // Scrolling on every poll asks the list to bind and lay out the position.
            // findViewHolderForAdapterPosition gives null until a layout pass has placed that row,
            // so the wait repeats until it has.
            list.scrollToPosition(position)
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /** The first row of [list] that [matches], scrolling through its rows; null when none does. */
    fun rowWhere(list: androidx.recyclerview.widget.RecyclerView, matches: (android.view.View) -> Boolean): android.view.View? =
        (0 until (list.adapter?.itemCount ?: 0)).map { rowAt(list, it) }.firstOrNull(matches)

    /** The text view under [root] that shows [text], such as a table cell. */
    fun cell(root: android.view.View, text: String): android.widget.TextView? = when {
        // The search is depth-first. A TextView matches only on its whole text, a ViewGroup yields
        // its first matching descendant in child order, and any other view yields null.
        root is android.widget.TextView && root.text.toString() == text -> root
        // Thanks to the sequence, the search stops at the first child that holds a match.
        root is android.view.ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { cell(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The dialog on show that holds the view [id], once it shows. */
    fun dialogWith(id: Int): android.app.Dialog {
        var found: android.app.Dialog? = null
        // The id's resource entry name labels the wait, so a timeout names the view it was waiting
        // for.
        Screens.waitUntil("the dialog with ${Screens.app.resources.getResourceEntryName(id)}") {
            // Of the dialogs Robolectric recorded as shown, the last one still showing that holds
            // the id wins. An older dialog with the same view, already closed, is passed over.
            found = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(id) != null }
            found != null
        }
        return found!!
    }

    /** Types [code] by hand into the input tab and confirms it. */
    fun typeCode(activity: FragmentActivity, code: String) {
        var fragment: EditTextFragment? = null
        Screens.waitUntil("the input tab") {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<EditTextFragment>().firstOrNull { it.isVisible }
            fragment != null
        }
        val view = fragment!!.requireView()
        // The manual tab takes the code as set text followed by a click on confirm, with no line
        // break, unlike scanByKeyboard.
        view.findViewById<EditText>(R.id.edt_code).setText(code)
        view.findViewById<android.view.View>(R.id.btn_confirm).performClick()
    }

    /** The form fields of the last request to [path]. */
    fun form(app: AppRule, path: String): Map<String, String> {
        // The wait makes sure the request has reached the backend. lastRequest then gives the
        // newest request to the path, so calling again after more requests reads the later one.
        Screens.waitUntil(path) { app.backend.lastRequest(path) != null }
        return app.backend.lastRequest(path).form()
    }

    /** The JSON body of the last request to [path]. */
    fun body(app: AppRule, path: String): com.google.gson.JsonObject {
        Screens.waitUntil(path) { app.backend.lastRequest(path) != null }
        // The body is parsed with Gson, and asJsonObject throws when the body is not a JSON
        // object.
        return com.google.gson.JsonParser.parseString(app.backend.lastRequest(path).body).asJsonObject
    }

    /** The application sets its image loader a while after it starts; the scan screens load pictures with it. */
    fun waitForImageLoader() =
        Screens.waitUntil("the image loader", 15_000) { com.elmeren.jqz.tools.ImageLoader.getInstance().imageLoadListener != null }

    /**
     * Imported by the tests as text. findViewById gives null when the activity has no such view,
     * and reading its text then throws.
     */
    fun <T : Activity> T.text(id: Int): String = findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Statics the application sets at each start and Robolectric keeps between tests (one class
     * loader): Glide's view tag id, which Glide lets be set only before its first request, and the
     * default crash handler, which the two CrashHandlers chain to (a chain to themselves at the next
     * start). Emptied after each test, so the next test's application starts as on a device.
     */
    class Statics : org.junit.rules.ExternalResource() {
        override fun after() {
            val target = com.bumptech.glide.request.target.ViewTarget::class.java
            // A null receiver makes setBoolean write the static field. getDeclaredField looks only
            // on ViewTarget itself, so the field must keep this name there.
            target.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
    }
}
