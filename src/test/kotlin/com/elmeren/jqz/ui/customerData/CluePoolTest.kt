/*
 * Tests for the clue pool as seen by staff and by a manager. openPool answers every request the
 * hub and the pool need, starts the hub, taps its pool entry and returns the pool screen that
 * follows. The manager flag decides which pool activity that is. Grabbing and handing over both
 * post to the same grabClue endpoint with an array of clue ids. Batch deletion instead sends one
 * request per selected clue.
 */
package com.elmeren.jqz.ui.customerData

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.answer
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.body
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.confirm
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.count
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.dialog
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.popup
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.row
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 线索池: staff grab a clue; a manager filters the pool, hands clues over and deletes them in batch. */
@RunWith(RobolectricTestRunner::class)
class CluePoolTest {

    /**
     * A fresh rule per test, so pool answers never leak between tests.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Both clues share a creation time but differ in modify time. The grab sends the modify time
     * back next to the id.
     */
    private val pool = """{"total":2,"list":[{"clueId":"Y1","clueName":"钱先生","creatTime":"1714600000000","modifyTime":"1714600000001"},
        {"clueId":"Y2","clueName":"周女士","creatTime":"1714600000000","modifyTime":"1714600000002"}]}"""

    private fun <T : android.app.Activity> openPool(manager: Boolean, type: Class<T>): T {
        // The manager flag is set on the hub before it starts, because it decides which pool
        // screen opens.
        CustomerDataScreens.openHub(app, manager)
        app.backend.answer("jop-wx-web/accessoryOrder/store", app.ok("""["样例门店"]"""))
        app.answer("cClue/screenClue", CustomerDataScreens.SCREEN)
        app.answer("cClue/getJmpAccount", CustomerDataScreens.JMP_ACCOUNT)
        app.answer("cPool/cluePool", pool)
        val hub = Screens.start(CustomerDataActivity::class.java)
        hub.tap(R.id.ll_layout_fragment_customer_data_pool)
        // Screens.follow takes the pool activity started by the tap, of the type the caller
        // expects.
        return Screens.follow(type)
    }

    @Test
    fun staffGrabAClueAndOpenIt() {
        val pool = openPool(false, CustomerLinePoolActivity::class.java)
        app.answer("cPool/grabClue")
        val row = row(pool.findViewById(R.id.rv_activity_customer_line_pool), "钱先生")
        row.findViewById<View>(R.id.tv_item_activity_customer_line_pool_grab).performClick()

        val sent = app.body("cPool/grabClue")
        // A staff grab assigns the clue to the logged-in account JA1, with its section and name.
        assertEquals("JA1", sent.getString("personId"))
        assertEquals("一部", sent.getString("section"))
        assertEquals("测试店长", sent.getString("creator"))
        val clue = sent.getJSONArray("clueIdArr").getJSONObject(0)
        assertEquals("Y1", clue.getString("clueId"))
        assertEquals("1714600000001", clue.getString("modifyTime"))

        Screens.waitUntil("the congratulation") { "恭喜！你抢到了线索：钱先生" in Screens.texts(dialog().window!!.decorView) }
        // The dialog's left button opens the grabbed clue.
        dialog().findViewById<View>(R.id.tv_dialog_confirm_cancel_left).performClick()
        // The grabbed clue's id travels to the details screen in the "key" extra.
        assertEquals("Y1", Screens.started(CustomerLineListDetailActivity::class.java).getStringExtra("key"))
    }

    @Test
    fun staffFilterThePoolByItsPreviousOwner() {
        val pool = openPool(false, CustomerLinePoolActivity::class.java)
        row(pool.findViewById(R.id.rv_activity_customer_line_pool), "钱先生")
        val before = app.count("cPool/cluePool")
        pool.tap(R.id.ll_activity_customer_line_pool_filter)
        val filter = popup()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_left), "前负责人").performClick()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_right), "李四").performClick()
        filter.findViewById<View>(R.id.tv_popwindow_customer_data_filter_ok).performClick()
        Screens.waitUntil("the pool asked again") { app.count("cPool/cluePool") > before }
        val params = app.body("cPool/cluePool").getJSONObject("params")
        // Filtering by the previous owner fills personIdOld and leaves personId empty. Comparing
        // the pair checks both values in one assertion.
        assertEquals("P2" to "", params.getString("personIdOld") to params.getString("personId"))
    }

    @Test
    fun aManagerFiltersThePoolHandsCluesOverAndDeletesThem() {
        val pool = openPool(true, CustomerLineManagePoolActivity::class.java)
        val list = pool.findViewById<RecyclerView>(R.id.rv_activity_customer_line_manager_pool)
        row(list, "周女士")

        val before = app.count("cPool/cluePool")
        pool.tap(R.id.ll_activity_customer_line_manager_pool_filter)
        val filter = popup()
        // A value is picked on the right without choosing a left entry first, and it lands in
        // clueState.
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_right), "跟进中").performClick()
        filter.findViewById<View>(R.id.tv_popwindow_customer_data_filter_ok).performClick()
        Screens.waitUntil("the pool asked again") { app.count("cPool/cluePool") > before }
        assertEquals("跟进中", app.body("cPool/cluePool").getJSONObject("params").getString("clueState"))

        // The title's right button turns on selection mode.
        pool.tap(R.id.tvTvRight)
        Screens.clearToast()
        pool.tap(R.id.tv_activity_customer_line_manager_pool_bottom_turn)
        // Handing over with nothing selected is refused with a toast.
        assertEquals("选择的线索不能为空！", Screens.toast())
        for (name in listOf("钱先生", "周女士")) {
            row(list, name).findViewById<View>(R.id.ll_tv_item_activity_customer_line_manager_pool).performClick()
        }
        pool.tap(R.id.tv_activity_customer_line_manager_pool_bottom_turn)
        val choose = Screens.follow(CustomerDataChoosePersonActivity::class.java)
        app.answer("cPool/grabClue")
        row(choose.findViewById(R.id.rv_activity_customer_data_choose_notice), "李四").performClick()
        confirm()
        val sent = app.body("cPool/grabClue")
        assertEquals("P2", sent.getString("personId"))
        assertEquals("二部", sent.getString("section"))
        // The clue ids are sent in row order, Y1 then Y2.
        assertEquals(listOf("Y1", "Y2"), (0 until 2).map { sent.getJSONArray("clueIdArr").getJSONObject(it).getString("clueId") })
        // The manager pool screen is started again after the hand-over.
        Screens.started(CustomerLineManagePoolActivity::class.java)

        app.answer("cClue/deleClue")
        pool.tap(R.id.tv_activity_customer_line_manager_pool_bottom_delete)
        // Deleting the two selected clues sends two separate requests.
        Screens.waitUntil("both deletions") { app.count("cClue/deleClue") == 2 }
        val deleted = app.backend.requests().filter { it.path.endsWith("cClue/deleClue") }
            .map { org.json.JSONObject(it.body).getString("clueId") }
        // Compared as a set, because the order of the two deletions is not fixed.
        assertEquals(setOf("Y1", "Y2"), deleted.toSet())
    }
}
