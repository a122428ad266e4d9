/*
 * Tests for the clue list: every switch, sort, filter and search must send a new list request with
 * the matching parameters. reload() snapshots how many list requests were sent, runs the action,
 * waits until that count grows and then returns the newest request's params object. This keeps a
 * check from reading the request made before the action. Filters stay in effect across later
 * searches, as the last assertions of the first test show.
 */
package com.elmeren.jqz.ui.customerData

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.answer
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.body
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.count
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.popup
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.row
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.rows
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.tap
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.type
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 潜在客: the clue list of the hub, its switch, sort, filter and search. */
@RunWith(RobolectricTestRunner::class)
class ClueListTest {

    @get:Rule
    val app = AppRule()

    /**
     * The shared clue list setup, which answers its requests and opens the list screen.
     */
    private fun list() = CustomerDataScreens.clueList(app)

    /**
     * Parameters sit in a params object inside the latest list request's body.
     */
    private fun params(): JSONObject = app.body("cClue/clueInfo").getJSONObject("params")

    /** Waits for the next list request after [done] and returns its parameters. */
    private fun reload(done: () -> Unit): JSONObject {
        val before = app.count("cClue/clueInfo")
        done()
        // Comparing counts, not bodies, also catches a request whose params happen to equal the
        // previous ones.
        Screens.waitUntil("the list asked again") { app.count("cClue/clueInfo") > before }
        return params()
    }

    @Test
    fun theListShowsTheCluesAndItsSwitchSortFilterAndSearchAskAgain() {
        val list = list()
        val rows = list.findViewById<RecyclerView>(R.id.rv_activity_customer_line_list)
        row(rows, "王女士")
        row(rows, "赵先生")
        // The default "all clues" view sends an empty jopNum along with the company key.
        assertEquals("", params().getString("jopNum"))
        assertEquals("C001", params().getString("companyKey"))

        list.tap(R.id.ll_activity_customer_line_list_line)
        var p = reload { row(popup().findViewById(R.id.rv_popwindow_customer_data_all_line), "我的线索").performClick() }
        // "My clues" sends the job number stored under user_jop_id_default.
        assertEquals(SPUtils.getString(Screens.app, "user_jop_id_default", ""), p.getString("jopNum"))

        list.tap(R.id.ll_activity_customer_line_list_sort)
        p = reload { row(popup().findViewById(R.id.rv_popwindow_customer_data_sort), "姓名").performClick() }
        // The first tap on the name sort sends "1" and clears the creation-time sort.
        assertEquals("1", p.getString("nameSort"))
        assertEquals("", p.getString("creatTimeSort"))
        list.tap(R.id.ll_activity_customer_line_list_sort)
        p = reload { row(popup().findViewById(R.id.rv_popwindow_customer_data_sort), "姓名").performClick() }
        // A second tap on the same sort entry sends "2".
        assertEquals("2", p.getString("nameSort"))

        list.tap(R.id.ll_activity_customer_line_list_filter)
        val filter = popup()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_left), "线索状态").performClick()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_right), "跟进中").performClick()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_left), "负责人").performClick()
        // Choosing a left category swaps the values on the right, so two criteria are picked one
        // after the other and sent together.
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_right), "李四").performClick()
        p = reload { filter.findViewById<View>(R.id.tv_popwindow_customer_data_filter_ok).performClick() }
        assertEquals("跟进中", p.getString("clueState"))
        assertEquals("P2", p.getString("personId"))

        list.tap(R.id.ll_activity_customer_line_list_search)
        list.tap(R.id.ll_activity_customer_line_list_search_bar_filter)
        row(popup().findViewById(R.id.rv_popwindow_customer_data_search), "手机").performClick()
        list.type(R.id.et_activity_customer_line_list_search_bar_filter, "1390")
        p = reload { list.tap(R.id.tv_activity_customer_line_list_search_bar_filter_confirm) }
        assertEquals("1390", p.getString("cluePhone"))
        // A phone search leaves allQry empty and keeps the state filter picked earlier.
        assertEquals("", p.getString("allQry"))
        assertEquals("跟进中", p.getString("clueState"))
    }

    @Test
    fun aPersonFoundBySearchInTheFilterIsTheOneAskedFor() {
        val list = list()
        list.tap(R.id.ll_activity_customer_line_list_filter)
        val filter = popup()
        val right = filter.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_filter_right)
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_left), "负责人").performClick()
        row(right, "张三")
        // Typing into the search box inside the right list narrows the persons shown. The wait
        // below holds until the other person's row is gone.
        right.findViewById<EditText>(R.id.et_layout_popwindow_customer_data_filter_search).setText("李")
        Screens.waitUntil("only 李四 left") { right.rows().none { "张三" in Screens.texts(it) } }
        row(right, "李四").performClick()
        val p = reload { filter.findViewById<View>(R.id.tv_popwindow_customer_data_filter_ok).performClick() }
        assertEquals("P2", p.getString("personId"))
    }
}
