package com.elmeren.jqz.ui.jewelQuery

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Opens the query screens the way Main's menu does, and reads what they send and show. */
object QueryScreens {

    const val STORES = """[{"id":"S01","name":"一号店"},{"id":"S02","name":"二号店"}]"""

    /** Function permissions with every query menu, branch and total stock granted. */
    const val PERMISSIONS = """[{"otherCode":"jmps","subApp":[{"otherCode":"stock_query","childMenu":[
        {"otherCode":"branLibInventory","value":"1"},{"otherCode":"totalInventory","value":"1"}]},
        {"otherCode":"sale_query"},{"otherCode":"cash_query"},{"otherCode":"old_goods_query"},{"otherCode":"log_query"},
        {"otherCode":"goldQuery"},{"otherCode":"gold_maintain"},{"otherCode":"member_manage"},{"otherCode":"company"}]}]"""

    /** Main with the seeded manager; [answers] (path -> data) are then answered, and [open] is Main's view method. */
    fun <T : Activity> open(app: AppRule, type: Class<T>, answers: Map<String, String>, open: MainActivity.() -> Unit): T {
        val main = MainScreen.start(app, PERMISSIONS)
        answers.forEach { (path, data) -> app.backend.answer(path, app.ok(data)) }
        main.open()
        return Screens.follow(type)
    }

    /** Waits for the [n]th request to [path] (counting from 1) and returns its JSON body. */
    fun request(app: AppRule, path: String, n: Int = 1): JSONObject {
        Screens.waitUntil("request $n to $path") { app.backend.requests().count { it.path.trimStart('/') == path } >= n }
        return JSONObject(app.backend.requests().filter { it.path.trimStart('/') == path }[n - 1].body)
    }

    fun count(app: AppRule, path: String) = app.backend.requests().count { it.path.trimStart('/') == path }

    /** The list of the popup window shown last, laid out. */
    fun popupList(id: Int): RecyclerView {
        val popup = shadowOf(Screens.app).latestPopupWindow!!
        val list = popup.contentView.findViewById<RecyclerView>(id)
        rows(list)
        return list
    }

    /** Clicks the row of [list] that shows [text]. */
    fun click(list: RecyclerView, text: String) {
        rows(list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in Screens.texts(it) }
        row.performClick()
        Screens.waitUntil("the click on $text") { true }
    }

    /** The texts of the rows the list shows now. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return Screens.texts(list)
    }

    /** An income answer of one cash row whose detail row is 一号店. */
    const val CASH = """{"sum":900.0,"sumBookkeeping":900.0,"dataList":[
        {"title":"现金","sum":900.0,"sumBookkeeping":900.0,"detailDataList":[{"name":"一号店","sum":900.0}]}]}"""

    /** On a cash query screen showing [CASH]: the pie hides the detail row, and data then brings it and its indicator back. */
    fun assertDataAfterPie(screen: Activity) {
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_cash_query)
        Screens.waitUntil("the detail row") { "一号店" in rows(list) }

        screen.findViewById<RadioButton>(R.id.rb_activity_cash_query_pie).isChecked = true
        Screens.waitUntil("the pie mode") { "一号店" !in rows(list) }
        screen.findViewById<RadioButton>(R.id.rb_activity_cash_query_data).isChecked = true
        Screens.waitFor(1000) { "一号店" in rows(list) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.view_activity_cash_query_data).visibility)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.view_activity_cash_query_pie).visibility)
        assertTrue(rows(list).toString(), "一号店" in rows(list))
    }
}
