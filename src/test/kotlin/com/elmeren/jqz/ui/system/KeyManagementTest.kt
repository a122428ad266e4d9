/*
 * Exercises the key-management tab of Main and its details and edit screens against canned keyAuth
 * answers. openTab registers the list, statistics, update and status answers, saves the flag that
 * shows the tab, taps it and waits for two rows. Tests replace the list or update answer before
 * each step so the next request gets it. They check the rows shown and the JSON bodies sent, and
 * use the number of statistics requests to tell when a change has been handled. The last test
 * starts the edit screen on its own to check the time-window rules.
 */
package com.elmeren.jqz.ui.system

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import com.elmeren.jqz.ui.home.MainScreen.tap
import com.elmeren.pop.SwitchButton
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.data.repo.Repository
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The secret keys of the company, from Main's key-management tab. */
@RunWith(RobolectricTestRunner::class)
class KeyManagementTest {

    /**
     * Gives the tests the local backend, its recorded requests and the ok wrapper.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Builds a list answer from key JSON objects. total defaults to the number of keys but can be
     * set higher, for example 45 with two keys, so more pages remain to load.
     */
    private fun keys(vararg keys: String, total: Int = keys.size) =
        app.ok("""{"page":{"total":$total},"dataList":[${keys.joinToString(",")}]}""")

    /**
     * An enabled, online key, used for the later pages and searches.
     */
    private fun key(id: Int, code: String) = """{"id":$id,"keyNum":"$code","enable":"1","online":1}"""

    /**
     * The flag is saved before Main starts, so the started screen can read it.
     */
    private fun openTab(list: String = keys(FRONT, BACK)): MainActivity {
        Repository.getInstance().saveIsShowKeyManagement(true)
        with(app.backend) {
            answer("jop-wx-web/keyAuth/list", list)
            // One enabled and one online out of two keys, shown as 1/2 in both counts.
            answer("jop-wx-web/keyAuth/statistics", app.ok("""{"enableCount":1,"onlineCount":1,"sumCount":2}"""))
            answer("jop-wx-web/keyAuth/update", app.ok())
            answer("jop-wx-web/keyAuth/updateKeyStatus", app.ok())
        }
        val main = MainScreen.start(app)
        main.tap(R.id.btnKeyManagement)
        // Waits for two row views, so any list given to openTab must hold two keys.
        Screens.waitUntil("the keys") { main.rows().size == 2 }
        return main
    }

    /**
     * Only the children currently laid out; empty when the RecyclerView is absent.
     */
    private fun MainActivity.rows(): List<View> =
        findViewById<RecyclerView>(R.id.rvKey)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** How often the counts were asked for: once at start, again after each change. */
    private fun statistics() = app.backend.requests().count { it.path.endsWith("keyAuth/statistics") }

    /**
     * Parses the body of the last request to path; fails with a null error if none was sent.
     */
    private fun body(path: String) = JSONObject(app.backend.lastRequest(path)!!.body)

    @Test
    fun theKeyListSearchesCountsAndSwitchesKeys() {
        val main = openTab()
        // The counts are asked apart from the list.
        Screens.waitUntil("the counts") { main.findViewById<TextView>(R.id.tv_online_count).text.toString() == "1/2" }
        assertEquals("1/2", main.findViewById<TextView>(R.id.tv_normal_count).text.toString())
        // Rows follow the list answer: FRONT, then BACK.
        assertEquals(listOf("K-001", "K-002"), main.rows().map { it.text(R.id.tv_code) })
        // Status follows online: 1 for FRONT, 0 for BACK.
        assertEquals(listOf("在线", "离线"), main.rows().map { it.text(R.id.tv_status) })

        // Search by keyword.
        app.backend.answer("jop-wx-web/keyAuth/list", keys(BACK))
        // The list answer was changed first, so the search gets only BACK; the IME search action
        // starts it.
        main.findViewById<EditText>(R.id.ed_keyword).apply {
            setText("K-002")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        Screens.waitUntil("the search result") { main.rows().map { it.text(R.id.tv_code) } == listOf("K-002") }
        // The keyword is sent as kw.
        assertEquals("K-002", body("jop-wx-web/keyAuth/list").getString("kw"))

        // Enable the disabled key from its switch row.
        main.rows()[0].findViewById<View>(R.id.rl_switch).performClick()
        // The second statistics request shows that the switch change has been handled.
        Screens.waitUntil("the key enabled") { statistics() == 2 }
        // Row 0 is now K-002, disabled before, and its switch is on.
        assertTrue(main.rows()[0].findViewById<SwitchButton>(R.id.btn_switch).isChecked)
        with(body("jop-wx-web/keyAuth/update")) {
            assertEquals("2", getString("id"))
            assertEquals("1", getString("enable"))
        }

        // Disable every key of the search.
        main.findViewById<View>(R.id.btn_stop).performClick()
        // The disable option in the latest dialog runs the bulk change.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disable).performClick()
        Screens.waitUntil("all disabled") { !main.rows()[0].findViewById<SwitchButton>(R.id.btn_switch).isChecked }
        with(body("jop-wx-web/keyAuth/updateKeyStatus")) {
            assertEquals("0", getString("enable"))
            // The bulk change is scoped by the current keyword, not by key ids.
            assertEquals("K-002", getString("kw"))
        }
    }

    @Test
    fun aSearchAfterLoadingMoreStartsAtPageOneAndPagesWithItsKeyword() {
        // Two keys with a total of 45 leaves further pages to load.
        val main = openTab(keys(FRONT, BACK, total = 45))
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.sr_activity_key_authorize)
        // Every list request body in order: the first load, then each load-more or search.
        fun lists() = app.backend.requests().filter { it.path.endsWith("keyAuth/list") }.map { JSONObject(it.body) }
        app.backend.answer("jop-wx-web/keyAuth/list", keys(key(3, "K-003"), key(4, "K-004"), total = 45))
        // autoLoadMore returns whether it started a load, so it is retried until it does.
        Screens.waitUntil("the load to start") { refresh.autoLoadMore() }
        // Page 2 appends two keys to the first two.
        Screens.waitUntil("page 2") { main.rows().size == 4 }
        assertEquals(2, lists().last().getJSONObject("page").getInt("pageNum"))

        // The search answer: two keys out of 25.
        app.backend.answer("jop-wx-web/keyAuth/list", keys(key(5, "ZB-001"), key(6, "ZB-002"), total = 25))
        main.findViewById<EditText>(R.id.ed_keyword).apply {
            setText("ZB-")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // The third list request is the search.
        Screens.waitUntil("the search") { lists().size == 3 }
        // The search restarts at page 1 although page 2 was the last one loaded.
        assertEquals(1, lists().last().getJSONObject("page").getInt("pageNum"))
        assertEquals("ZB-", lists().last().getString("kw"))
        val count = { main.findViewById<RecyclerView>(R.id.rvKey).adapter!!.itemCount }
        // Waits until the adapter no longer holds the four paged keys.
        Screens.waitUntil("the search result") { count() != 4 }
        // The search replaces the rows rather than appending: two items.
        assertEquals(2, count())
        assertEquals(listOf("ZB-001", "ZB-002"), main.rows().map { it.text(R.id.tv_code) })

        app.backend.answer("jop-wx-web/keyAuth/list", keys(key(7, "ZB-003"), total = 25))
        Screens.waitUntil("the next load to start") { refresh.autoLoadMore() }
        Screens.waitUntil("the next page") { lists().size == 4 }
        // The next load after the search asks for page 2 with the keyword kept, so paging counts
        // from the search.
        assertEquals(2, lists().last().getJSONObject("page").getInt("pageNum"))
        assertEquals("ZB-", lists().last().getString("kw"))
    }

    @Test
    fun aSwitchTheBackendRefusesGoesBack() {
        val main = openTab()
        // The update is refused with code 1.
        app.backend.answer("jop-wx-web/keyAuth/update", """{"code":1,"msg":"密钥不存在","data":null}""")
        // Row 1 is BACK, which is disabled; tapping its switch row asks to enable it.
        main.rows()[1].findViewById<View>(R.id.rl_switch).performClick()
        Screens.waitUntil("the refusal") { app.backend.lastRequest("jop-wx-web/keyAuth/update") != null }
        // The condition is never true, so this only lets time pass for the refusal to be handled.
        Screens.waitFor(500) { false }
        // The refused switch stays off, and row 0 keeps its state.
        assertFalse(main.rows()[1].findViewById<SwitchButton>(R.id.btn_switch).isChecked)
        assertTrue(main.rows()[0].findViewById<SwitchButton>(R.id.btn_switch).isChecked)
    }

    @Test
    fun aKeysDetailsAndItsEditSaveRemarkAndTimeWindow() {
        val main = openTab()
        // Tapping FRONT's content opens its details.
        main.rows()[0].findViewById<View>(R.id.content).performClick()
        val details = Screens.follow(KeyAuthDetailsActivity::class.java)
        assertEquals("K-001", details.findViewById<TextView>(R.id.tv_code).text.toString())
        // The window is shown as start and end joined by a dash.
        assertEquals("09:00 - 18:00", details.findViewById<TextView>(R.id.tv_use_time).text.toString())
        assertEquals("已启用", details.findViewById<TextView>(R.id.tv_enable).text.toString())

        details.findViewById<View>(R.id.btn_edit).performClick()
        val edit = Screens.follow(EditKeyAuthActivity::class.java)
        // The edit screen starts from the key's saved remark.
        assertEquals("前台", edit.findViewById<EditText>(R.id.ed_remark).text.toString())
        edit.findViewById<EditText>(R.id.ed_remark).setText("收银台")
        // Both times are written straight into their fields.
        edit.findViewById<TextView>(R.id.ed_start_time).text = "10:00"
        edit.findViewById<TextView>(R.id.ed_end_time).text = "20:30"
        edit.findViewById<View>(R.id.btn_save).performClick()

        // The edit screen finishes once the save succeeds.
        Screens.waitUntil("the key saved") { edit.isFinishing }
        with(body("jop-wx-web/keyAuth/update")) {
            assertEquals("收银台", getString("remark"))
            assertEquals("10:00", getString("useStartTime"))
            assertEquals("20:30", getString("useEndTime"))
            // enable is sent unchanged.
            assertEquals("1", getString("enable"))
        }
        // The list reloads after the edit.
        Screens.waitUntil("the list reloaded") { app.backend.requests().count { it.path.endsWith("keyAuth/list") } >= 2 }
    }

    @Test
    fun theTimeWindowMustHaveBothEndsInOrder() {
        // Logs in without starting Main; the edit screen is started directly with a key in the
        // item extra.
        app.logIn()
        val item = KeyAuthorizeDataBean.DataBean.DataListBean().apply { id = 1; keyNum = "K-001"; enable = "1" }
        val edit = Screens.start(EditKeyAuthActivity::class.java,
            android.content.Intent(Screens.app, EditKeyAuthActivity::class.java).putExtra("item", item))
        // Sets both times, saves, and returns any toast shown within a second, or null.
        fun save(start: String, end: String): String? {
            Screens.clearToast()
            edit.findViewById<TextView>(R.id.ed_start_time).text = start
            edit.findViewById<TextView>(R.id.ed_end_time).text = end
            edit.findViewById<View>(R.id.btn_save).performClick()
            Screens.waitFor(1000) { Screens.toast() != null }
            return Screens.toast()
        }
        // A missing end, a missing start, a reversed window and an equal window are each refused
        // with their toast.
        assertEquals("请选择结束时间", save("09:00", ""))
        assertEquals("请选择开始时间", save("", "18:00"))
        assertEquals("结束时间只能晚于开始时间", save("18:00", "09:00"))
        assertEquals("结束时间只能晚于开始时间", save("09:00", "09:00"))
        // None of the refused saves reached the backend.
        assertEquals(null, app.backend.lastRequest("jop-wx-web/keyAuth/update"))

        app.backend.answer("jop-wx-web/keyAuth/update", app.ok())
        // 00:00 for both ends is accepted, although other equal times are refused.
        save("00:00", "00:00")
        Screens.waitUntil("the unlimited window saved") { app.backend.lastRequest("jop-wx-web/keyAuth/update") != null }
    }

    private companion object {
        /**
         * FRONT: id 1, enabled, online, with a remark and a 09:00 to 18:00 window.
         */
        const val FRONT = """{"id":1,"keyNum":"K-001","remark":"前台","useStartTime":"09:00","useEndTime":"18:00","enable":"1","online":1}"""
        /**
         * BACK: id 2, disabled, offline, with an empty remark and empty times.
         */
        const val BACK = """{"id":2,"keyNum":"K-002","remark":"","useStartTime":"","useEndTime":"","enable":"0","online":0}"""
    }
}
