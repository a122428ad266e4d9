/*
 * Walks the launcher path end to end and prints what each screen shows; nothing is asserted.
 * Navigation runs through next(), which polls Robolectric for the intent the app asked to start,
 * and through follow(), which builds that activity, lets it run for a second and prints it. show()
 * reads the texts through Screens, together with any dialog that is still showing. The order is
 * fixed: seed, grant, launch, agree, follow one screen, follow to login, log in, then visit each
 * tab of Main.
 */
package com.elmeren.jqz.testing

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elmeren.engine.view.CustomEditText
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.Screens
import com.google.gson.JsonParser
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (not a test: its name keeps it out of the test run):
 * `mvn -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the program from the manifest's launcher under Robolectric, with the backend stand-in
 * seeded from stubs/com/elmeren/jqz/backend/start-data.json, goes the way a user does (agree,
 * log in with the seeded account, each tab of Main) and prints the texts each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {

    @get:Rule
    val app = AppRule()

    @Test
    fun run() {
        // Seeding comes before launch so that the splash's first requests find records.
        app.seed()
        // The user grants what the app asks for.
        val requested = Screens.app.packageManager
            .getPackageInfo(Screens.app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        // Every permission the manifest requests is granted up front, so permission checks pass
        // without a prompt.
        shadowOf(Screens.app).grantPermissions(*requested)
        val launcher = Screens.app.packageManager.getLaunchIntentForPackage(Screens.app.packageName)!!
        // The launcher intent's component names the start activity, so it is loaded by name
        // instead of being hard-coded.
        val splash = Screens.start(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
        show(splash)
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()

        // The screen after the splash is printed and discarded; the screen that follows it is
        // login.
        follow(next())
        val login = follow(next())
        with(login) {
            tap(R.id.btnPasswordLogin)
            findViewById<CustomEditText>(R.id.ed_account).setText(AppRule.PHONE)
            findViewById<CustomEditText>(R.id.ed_password).setText("123456")
            // The agreement box must be ticked, or login is refused before any request.
            tap(R.id.iv_check_box)
            // Printed before tv_login so that the filled-in form appears in the output.
            show(this)
            tap(R.id.tv_login)
        }

        val main = follow(next())
        for (tab in TABS) {
            main.tap(tab)
            // A predicate that never holds makes waitFor simply run the looper and background
            // threads for two seconds, so the tab can load.
            Screens.waitFor(2_000) { false }
            // A tab with no visible text falls back to its resource entry name, for example
            // "btnHome", as the heading.
            show(main, Screens.texts(main.findViewById(tab)).joinToString(" ").ifEmpty { main.resources.getResourceEntryName(tab) })
        }
        // The top-level keys of start-data.json are the seeded paths; any other requested path is
        // listed once, with duplicates removed, and the run does not fail.
        val seeded = JsonParser.parseString(File(AppRule.START_DATA).readText()).asJsonObject.keySet()
        val unanswered = app.backend.requests().map { it.path }.filter { it !in seeded }.distinct()
        if (unanswered.isNotEmpty()) println("(asked with no record: ${unanswered.joinToString()})")
    }

    /** Waits for the app to start its next screen; its intent. */
    private fun next(): Intent {
        // Each nextStartedActivity call pops one queued intent, so the first non-null one ends the
        // wait, and any later starts stay queued for the next call.
        var found: Intent? = null
        Screens.waitUntil("the next screen") {
            found = shadowOf(Screens.app).nextStartedActivity
            found != null
        }
        // waitUntil returns only after found is set; on timeout it throws instead.
        return found!!
    }

    private fun follow(intent: Intent): Activity {
        val activity = Screens.start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        // One second of looper and thread time lets the new screen's first loads land before it is
        // printed.
        Screens.waitFor(1_000) { false }
        show(activity)
        return activity
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun show(activity: Activity, part: String? = null) {
        // Prints a heading such as "== MainActivity / btnHome"; with no part, only the class name
        // is printed.
        println("== ${activity.javaClass.simpleName}${part?.let { " / $it" } ?: ""}")
        Screens.textsOf(activity).forEach { println("   $it") }
        // Only the latest dialog is checked, and only while it is showing, so a dismissed dialog
        // is not printed again.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) Screens.texts(dialog.window!!.decorView).forEach { println("   [dialog] $it") }
    }

    companion object {
        val TABS = listOf(
            R.id.btnHome, R.id.btnApplication, R.id.btnExplore, R.id.btnKeyManagement, R.id.btnCheckStock, R.id.btnMine
        )
    }
}
