package com.elmeren.jqz.ui.customerData

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import org.json.JSONObject

/** Drives the customer-data screens: backend answers, list rows, taps and the requests sent. */
object CustomerDataScreens {

    const val CR = "jop-customer-resource-web/cr/"

    fun AppRule.answer(path: String, data: String = "null") = backend.answer(CR + path, ok(data))

    /** The JSON body of the last request to [path] (under cr/). */
    fun AppRule.body(path: String): JSONObject {
        waitForRequest(path)
        return JSONObject(backend.lastRequest(CR + path).body)
    }

    fun AppRule.waitForRequest(path: String) =
        Screens.waitUntil("a request to $path") { backend.lastRequest(CR + path) != null }

    /** How many requests went to [path] (under cr/). */
    fun AppRule.count(path: String) = backend.requests().count { it.path.trimStart('/') == CR + path }

    /** The rows a RecyclerView shows, after layout. */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight.coerceAtLeast(4000))
        return (0 until childCount).map { getChildAt(it) }
    }

    /** Waits until [list] shows a row with [label], and returns that row. */
    fun row(list: RecyclerView, label: String): View {
        var found: View? = null
        Screens.waitUntil("a row \"$label\"") {
            found = list.rows().firstOrNull { label in Screens.texts(it) }
            found != null
        }
        return found!!
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, value: String) { findViewById<TextView>(id).text = value }
}
