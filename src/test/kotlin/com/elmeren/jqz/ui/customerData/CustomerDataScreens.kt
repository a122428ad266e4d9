/*
 * Shared helpers for the customer-data tests: faking backend answers, reading what the app sent,
 * finding rows in RecyclerViews, tapping views and driving dialogs, popups and screens that return
 * a result. Paths passed to answer, body, waitForRequest and count are relative, and each gets CR
 * prepended, so a test's answer and its later body check address the same endpoint. openHub and
 * clueList store the permission flags and backend answers before any screen starts. Most lookups
 * poll through Screens.waitUntil instead of reading once, because lists and requests appear after
 * the tap that causes them.
 */
package com.elmeren.jqz.ui.customerData

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the customer-data screens: backend answers, list rows, taps and the requests sent. */
object CustomerDataScreens {

    /**
     * Prefix of every customer-data endpoint; callers pass paths such as cClue/clueInfo.
     */
    const val CR = "jop-customer-resource-web/cr/"

    /** The options the clue and customer screens are offered (statuses, persons, levels...). */
    const val SCREEN = """{"states":[{"name":"未跟进"},{"name":"跟进中"}],"customerStatus":[{"name":"意向"},{"name":"成交"}],
        "person_section":[{"personId":"P1","personName":"张三","section":"一部"},{"personId":"P2","personName":"李四","section":"二部"}],
        "level":[{"name":"A级"},{"name":"B级"}],"creator":[{"creatorName":"测试店长"}],"source":[{"name":"门店"}],
        "contacts":[{"name":"王女士"}],"contactor":[{"name":"张三"}]}"""

    /** The logged-in account's JMP account. */
    const val JMP_ACCOUNT = """{"id":"1","jmpAccountId":"JA1","jmpAccountName":"测试店长","jopAccountName":"测试店长","section":"一部","jopLoginName":"jop001"}"""

    /** The logged-in shop manager with every customer-data permission, as Main stores them. */
    fun openHub(app: AppRule, manager: Boolean = true) {
        // Logs in first; the permission flags below are then written for that session.
        app.logIn()
        // Grants all four tiles with value 1; a key left at anything else makes its tile toast
        // instead of opening, as CustomerDataHubTest checks.
        for (key in listOf("cm_clue", "cm_clue_pool", "cm_customer", "cm_high_seas")) SPUtils.put(Screens.app, key, 1)
        // Chooses between the manager and staff variants of screens such as the clue pool and the
        // sea.
        SPUtils.put(Screens.app, "isCm_set_manager", if (manager) 1 else 0)
        // Default counts, so the hub's home/index request always gets an answer.
        app.answer("home/index", """{"customerNum":1,"clueNum":2,"callNum":0,"followNum":0}""")
    }

    /** The dialog shown last. */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Answers "是" in the confirm dialog shown last. */
    fun confirm() = dialog().findViewById<View>(R.id.tv_dialog_confirm_cancel_right).performClick()

    /** Picks [label] in the radio dialog shown last. */
    fun pick(label: String) = row(dialog().findViewById(R.id.rv_dialog_radio_choose), label).performClick()

    /**
     * Follows the screen of [type] that this one started for a result, lets [act] work on it and
     * hands its result back, as Android does when it finishes.
     */
    fun <T : Activity> Activity.forResult(type: Class<T>, act: (T) -> Unit) {
        // started hands back the Intent the parent launched; starting the child with that same
        // Intent gives it the parent's extras, and the same Intent identifies the request when the
        // result is returned.
        val request = Screens.started(type)
        val child = Screens.start(type, request)
        act(child)
        // The result is read only once the child is finishing, because that is when it has set its
        // result code and data.
        Screens.waitUntil("${type.simpleName} to finish") { child.isFinishing }
        // Delivers the child's result to this activity as if Android returned it.
        shadowOf(this).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The content of the popup shown last. */
    fun popup(): View = shadowOf(Screens.app).latestPopupWindow!!.contentView

    /**
     * Data defaults to the text null for endpoints whose reply needs no payload; app.ok wraps
     * whatever is given.
     */
    fun AppRule.answer(path: String, data: String = "null") = backend.answer(CR + path, ok(data))

    /** The JSON body of the last request to [path] (under cr/). */
    fun AppRule.body(path: String): JSONObject {
        // Waits first because lastRequest gives null until the app has sent a request to that
        // path.
        waitForRequest(path)
        // Only the last request counts, so earlier calls to the same path are ignored; reload in
        // the tests relies on count for that reason.
        return JSONObject(backend.lastRequest(CR + path).body)
    }

    /**
     * Polls the backend's request log, not the screen.
     */
    fun AppRule.waitForRequest(path: String) =
        Screens.waitUntil("a request to $path") { backend.lastRequest(CR + path) != null }

    /** How many requests went to [path] (under cr/). */
    fun AppRule.count(path: String) = backend.requests().count { it.path.trimStart('/') == CR + path }

    /** The rows a RecyclerView shows, after layout. */
    fun RecyclerView.rows(): List<View> {
        // Lays the list out 1080 wide under an AT_MOST 4000 height, so the RecyclerView creates
        // child views for the items that fit; only those attached children are returned, in layout
        // order.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        // measuredHeight cannot exceed 4000 under AT_MOST, so coerceAtLeast makes the layout
        // exactly 4000 tall every time.
        layout(0, 0, 1080, measuredHeight.coerceAtLeast(4000))
        return (0 until childCount).map { getChildAt(it) }
    }

    /** Waits until [list] shows a row with [label], and returns that row. */
    fun row(list: RecyclerView, label: String): View {
        var found: View? = null
        // Each poll lays the list out again, so rows bound after the previous check are seen.
        Screens.waitUntil("a row \"$label\"") {
            found = list.rows().firstOrNull { label in Screens.texts(it) }
            found != null
        }
        // Non-null once the wait has returned.
        return found!!
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * performClick runs the view's click listener at once, on the calling thread.
     */
    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Sets the text directly instead of typing it key by key.
     */
    fun Activity.type(id: Int, value: String) { findViewById<TextView>(id).text = value }

    /** The clue list of the hub, with two clues. */
    fun clueList(app: AppRule): CustomerLineListActivity {
        // The account gets every permission and the manager flag, so the line tile opens.
        openHub(app)
        app.answer("cClue/screenClue", SCREEN)
        app.answer("cClue/getJmpAccount", JMP_ACCOUNT)
        // Two clues, so a test can check which row an action used.
        app.answer("cClue/clueInfo", """{"total":2,"list":[{"clueId":"X1","clueName":"王女士","cluePhone":"13900000001","clueState":"未跟进"},
            {"clueId":"X2","clueName":"赵先生","cluePhone":"13900000002","clueState":"跟进中"}]}""")
        val hub = Screens.start(CustomerDataActivity::class.java)
        hub.tap(R.id.ll_layout_fragment_customer_data_line)
        // Returns the list activity the line tile started.
        return Screens.follow(CustomerLineListActivity::class.java)
    }
}
