/*
 * Shared helpers for Robolectric UI tests. Every wait goes through waitUntil, which takes turns
 * idling the paused main looper by 10 ms and sleeping 10 ms of wall time, so real background
 * threads can post their results. Following screens reads the application shadow's queue of
 * started intents, and each read consumes an entry. So started, startedNames and StartRun's next
 * all draw from the same queue. The text readers walk the view tree and keep only shown, non-blank
 * TextView texts.
 */
package com.elmeren.jqz.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.elmeren.engine.util.getMD5
import com.fenvinix.base.activitiy.ToastHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Drives the screens of the start path, account and home tests: lets the app's background work
 * finish, follows the screens it starts, and reads what a screen shows.
 */
object Screens {

    /**
     * Read anew on each access, so it is always the current test's application.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs the main looper, its clock moving on with the real one, and gives the app's background
     * threads time, until [done] holds.
     */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor moves the looper clock on by 10 ms and runs whatever becomes due, so delayed
            // posts fire as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            // The deadline is checked after done(), so a condition that holds on the last pass
            // still succeeds. With the default 10 000 ms and at least 10 ms of sleep per pass,
            // that is at most about 1000 passes.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Like waitUntil, and true when [done] came to hold. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean = try {
        // A timeout becomes false, so waitFor(1_000) { false } just lets the app run for one
        // second.
        waitUntil("a condition", timeoutMs, done); true
    } catch (e: AssertionError) {
        false
    }

    /** Starts [type] the way Android starts it for [intent], up to resumed. */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Waits for the app to start an activity of [type] and starts it. */
    fun <T : Activity> follow(type: Class<T>): T = start(type, started(type))

    /** Waits for the app to start an activity of [type]; its intent. */
    fun started(type: Class<out Activity>): Intent {
        var found: Intent? = null
        waitUntil("${type.simpleName} to start") {
            // generateSequence stops at the first null, so every queued start is drained. Intents
            // of other types are thrown away, and when several match, the last one wins.
            generateSequence { shadowOf(app).nextStartedActivity }
                .forEach { if (it.component?.className == type.name) found = it }
            found != null
        }
        return found!!
    }

    /** The names of the activities the app asked to start since the last look. */
    fun startedNames(): List<String> =
        generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    /** The texts of the shown views under [root]. */
    fun texts(root: View): List<String> {
        // A hidden root hides its whole subtree, so no child is visited.
        if (!root.isShown) return emptyList()
        // Blank texts are skipped, so an empty TextView adds nothing.
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        // The order is depth-first, with a view's own text before its children's, for example a
        // title before the button label below it.
        return listOfNotNull(own) + children.orEmpty()
    }

    /** The first view of [type] under [root] (root included). */
    fun <T : View> find(root: View, type: Class<T>): T? {
        // The search is depth-first in child order and returns the first match; a leaf that is not
        // of [type] gives null.
        if (type.isInstance(root)) return type.cast(root)
        val group = root as? ViewGroup ?: return null
        return (0 until group.childCount).asSequence().mapNotNull { find(group.getChildAt(it), type) }.firstOrNull()
    }

    fun textsOf(activity: Activity) = texts(activity.window.decorView)

    /** Forgets the toast shown before, so that the next one is seen. */
    fun clearToast() {
        // Both the app's toast holder and the shadow's record are cleared, so an equal message
        // shown again can be told apart from the old one.
        ToastHelper.cancelToast()
        ShadowToast.reset()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Waits for a shown dialog holding the view [id]; that view. */
    fun dialogView(id: Int): View {
        var found: View? = null
        waitUntil("a dialog with ${app.resources.getResourceEntryName(id)}") {
            // Dialogs dismissed since are skipped; among the ones showing, the latest that holds
            // [id] wins.
            found = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(id) }.lastOrNull()
            found != null
        }
        return found!!
    }

    /** The MD5 the app sends for a password or an SMS-code token. */
    fun md5(text: String) = getMD5(text)
}
