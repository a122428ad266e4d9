/*
 * Shared helpers for Robolectric tests of the member-management screens. They act as the Flutter
 * pages by calling and listening on the FlutterBoost method channel through the Dart end of the
 * engine's messenger. They script backend answers through AppRule and read back what the screens
 * show or send. Channel arguments pass through decoded first, so they arrive in the shapes the
 * codec would give. nativeEvents records only from the moment its handler is installed, so a test
 * must call it before the action whose events it checks. The waiting helpers poll through
 * Screens.waitUntil, and rows() lays a RecyclerView out at a fixed size so its rows exist as
 * children.
 */
package com.elmeren.jqz.ui.memberManagement

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/** Drives the member-management screens: backend answers, rows of a list, dialogs and requests. */
object MemberScreens {

    /** The Dart end of the Flutter engine the app starts: stands in for the Flutter pages. */
    private val dart: BinaryMessenger get() = FlutterBoost.instance().engineProvider().dartExecutor.dartSide

    /**
     * Values as Flutter's standard codec hands them over: every map a HashMap, every list an
     * ArrayList (the stand-in engine passes objects through without encoding them).
     */
    private fun decoded(value: Any?): Any? = when (value) {
        is Map<*, *> -> HashMap<Any?, Any?>().apply { value.forEach { (k, v) -> put(k, decoded(v)) } }
        is List<*> -> ArrayList<Any?>().apply { value.forEach { add(decoded(it)) } }
        else -> value
    }

    /** A Flutter page opens a native page ("flutterbus://...") the way the app's pages do. */
    fun openPage(url: String, params: Map<String, Any?>) =
        MethodChannel(dart, FlutterBoostPlugin.CHANNEL).invokeMethod("openPage", decoded(mapOf("url" to url, "urlParams" to params)), null)

    /** The events the app sends to the Flutter pages from now on (name and arguments of each). */
    fun nativeEvents(): List<Map<*, *>> {
        // The returned list is live: the handler keeps adding to it after this returns, so a test
        // reads it later. Setting a handler replaces any earlier one on the channel, so only the
        // list from the latest call keeps growing.
        val events = mutableListOf<Map<*, *>>()
        MethodChannel(dart, FlutterBoostPlugin.CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == "__event__") (call.arguments as? Map<*, *>)?.let { events.add(it) }
            // Every call is answered, whatever its method, so no invocation from the app is left
            // without a result; calls other than "__event__", or with arguments that are not a
            // map, are answered but not recorded.
            result.success(null)
        }
        return events
    }

    /** A Flutter page sends the event [name] to the native listeners. */
    fun flutterEvent(name: String, arguments: Map<String, Any?> = emptyMap()) =
        MethodChannel(dart, FlutterBoostPlugin.CHANNEL).invokeMethod("__event__", decoded(mapOf("name" to name, "arguments" to arguments)), null)

    /**
     * Scripts a successful answer for [path]. [data] is raw JSON text passed to ok, and the
     * default "null" gives a success with no payload.
     */
    fun AppRule.answer(path: String, data: String = "null") = backend.answer(path, ok(data))


    /** A page of [rows] in the app's page envelope. */
    fun page(vararg rows: String, total: Int = rows.size) =
        """{"list":[${rows.joinToString(",")}],"total":$total,"pageNum":1,"pageSize":20}"""

    /** [intent] as another activity receives it: its extras parcelled, so they are copies. */
    fun parceled(intent: Intent): Intent {
        // Writing to a Parcel and reading it back makes the extras copies, as they would be when
        // passed between activities.
        val parcel = Parcel.obtain()
        try {
            intent.writeToParcel(parcel, 0)
            // Rewinds to the start; without it createFromParcel would begin reading after the
            // written data.
            parcel.setDataPosition(0)
            // The test's class loader is set so that Serializable or Parcelable extras of app
            // classes can be unparcelled when they are read.
            return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(MemberScreens::class.java.classLoader) }
        } finally {
            // recycle sits in finally, so the parcel goes back to the pool even if reading throws.
            parcel.recycle()
        }
    }

    /** The JSON body of the last request to [path]. */
    fun AppRule.body(path: String): JSONObject =
        JSONObject(backend.lastRequest(path)?.body ?: throw AssertionError("no request to $path"))

    /**
     * Polls until the backend has seen any request to [path]. It cannot tell a new request from an
     * earlier one to the same path.
     */
    fun AppRule.waitForRequest(path: String) =
        Screens.waitUntil("a request to $path") { backend.lastRequest(path) != null }

    /** The rows a RecyclerView shows, after layout. */
    fun RecyclerView.rows(): List<View> {
        // Measures 1080 pixels wide exactly and up to 4000 tall, so the list can bind rows without
        // a window.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        // The height is at least 4000 even if the measure came out smaller. Only rows that fit in
        // that height become children, so a very long list is cut short.
        layout(0, 0, 1080, measuredHeight.coerceAtLeast(4000))
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Throws if no view with [id] is under this view, because the lookup gives null and its text
     * is then read.
     */
    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Clicks the view [id] of this activity and returns whether a click listener ran.
     */
    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The shown dialog fragment of [activity] (or of its fragments) tagged [tag]. */
    fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        // Set inside the polling block, so it holds the match from the last successful check.
        var found: DialogFragment? = null
        Screens.waitUntil("the dialog $tag") {
            // Searches the activity's own fragment manager and the child manager of each top-level
            // fragment, nothing deeper. It takes the first dialog with that tag that already has a
            // view, that is, one that has been created and shown.
            found = (listOf(activity.supportFragmentManager) + activity.supportFragmentManager.fragments.map { it.childFragmentManager })
                .mapNotNull { it.findFragmentByTag(tag) as? DialogFragment }.firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /** Types [value] into an input dialog and confirms it. */
    fun confirmInput(dialog: DialogFragment, value: String) {
        // Sets the text directly, without key events; text watchers still see the change.
        dialog.requireView().findViewById<TextView>(R.id.editText).text = value
        // requireView throws if the dialog has no view yet, so the dialog must already be shown.
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
    }

    /** Every text shown under [root]. */
    fun texts(root: View): List<String> = Screens.texts(root)

    /**
     * Same as texts(root), as an extension on a view group.
     */
    fun ViewGroup.allTexts() = Screens.texts(this)
}
