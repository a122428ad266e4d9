/*
 * Checks the customer-data hub under Robolectric: Main's platform tab leads to the hub, the hub's
 * four counts come from the faked home/index answer, and each tile either starts its screen or
 * shows the no-permission toast. Backend answers and stored flags are always set before the screen
 * that reads them is started. openFromPlatform walks Main's nested RecyclerViews by text to reach
 * the entry. The JMP test blanks jmpUserId after Main has started, so only the later platform tap
 * sees the empty value.
 */
package com.elmeren.jqz.ui.customerData

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.answer
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.body
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.rows
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.tap
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.text
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.MainScreen
import com.elmeren.jqz.ui.home.MainScreen.shown
import com.elmeren.jqz.ui.home.PlatformFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 客资管理: Main's menu opens the hub, which shows its counts and opens the tiles the account may use. */
@RunWith(RobolectricTestRunner::class)
class CustomerDataHubTest {

    /**
     * Gives each test its faked backend and login; the tests mostly reach it through the
     * CustomerDataScreens extensions answer and body.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Permission tree handed to Main: the customManage group with only the clue and customer
     * sub-apps, so in the first test the hub's sea and pool tiles stay closed.
     */
    private val clueAndCustomers = """[{"otherCode":"customManage","subApp":[{"otherCode":"cm_clue"},{"otherCode":"cm_customer"}]}]"""

    /** Taps 客资管理 in the platform tab of Main. */
    private fun openFromPlatform(main: MainActivity) {
        // Switches Main to its platform tab; the PlatformFragment lookups below only succeed after
        // this click.
        main.findViewById<View>(R.id.btnApplication).performClick()
        // A lambda rather than a value, so each poll looks the list up again once the fragment is
        // shown.
        val groups = { main.shown(PlatformFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rvPlatform) }
        Screens.waitUntil("the platform") { main.shown(PlatformFragment::class.java) != null }
        var entry: View? = null
        // Each row of the outer list holds its own inner RecyclerView of entries; rows without one
        // add nothing through orEmpty, and the flattened entries are searched by text until the
        // entry appears.
        Screens.waitUntil("客资管理 in the platform") {
            entry = groups().rows().flatMap { group ->
                group.findViewById<RecyclerView>(R.id.rv_item_fragment_platform_title)?.rows().orEmpty()
            }.firstOrNull { "客资管理" in Screens.texts(it) }
            entry != null
        }
        // Set inside the wait, so it is non-null once waitUntil has returned.
        entry!!.performClick()
    }

    @Test
    fun mainOpensTheHubWhichShowsItsCountsAndOpensThePermittedTiles() {
        // Answered before Main starts. The four numbers differ so each field is tied to its key:
        // clueNum 12 must land in the line count, customerNum 3 in the customer count, callNum 4
        // in the phone count and followNum 7 in the write count.
        app.answer("home/index", """{"customerNum":3,"clueNum":12,"callNum":4,"followNum":7}""")
        val main = MainScreen.start(app, permissions = clueAndCustomers)
        openFromPlatform(main)
        val hub = Screens.follow(CustomerDataActivity::class.java)

        // Only the line count is polled; the other three are read straight after it.
        Screens.waitUntil("the counts") { hub.text(R.id.tv_layout_fragment_customer_data_line_count) == "12" }
        assertEquals("3", hub.text(R.id.tv_layout_fragment_customer_data_customer_count))
        assertEquals("4", hub.text(R.id.tv_layout_fragment_customer_data_phone_count))
        assertEquals("7", hub.text(R.id.tv_layout_fragment_customer_data_write_count))
        // Reads the body of the hub's home/index request, which must carry this companyKey.
        assertEquals("C001", app.body("home/index").getString("companyKey"))

        // Each tap is followed by a started check for the activity that tile opens before the next
        // tap is made.
        hub.tap(R.id.ll_layout_fragment_customer_data_line)
        Screens.started(CustomerLineListActivity::class.java)
        hub.tap(R.id.ll_layout_fragment_customer_data_customer)
        Screens.started(TargetCustomerActivity::class.java)

        // Cleared so the toast read below can only come from the sea tile's tap.
        Screens.clearToast()
        hub.tap(R.id.ll_layout_fragment_customer_data_sea)
        assertEquals("功能权限未开通，请先联系管理员开通！", Screens.toast())
        hub.tap(R.id.ll_layout_fragment_customer_data_pool)
        assertEquals("功能权限未开通，请先联系管理员开通！", Screens.toast())
        // The two refused tiles must have started no screen.
        assertTrue(Screens.startedNames().isEmpty())
    }

    @Test
    fun theCluePoolOpensTheManagersPoolForAManagerAndTheStaffPoolOtherwise() {
        app.logIn()
        // Both variants run in one test: flag 0 must open CustomerLinePoolActivity and flag 1
        // CustomerLineManagePoolActivity, with a fresh hub each round after the flags are
        // rewritten.
        for ((manager, pool) in listOf(false to CustomerLinePoolActivity::class.java, true to CustomerLineManagePoolActivity::class.java)) {
            // Granted here because without cm_clue_pool the pool tile only toasts, as the first
            // test shows.
            SPUtils.put(Screens.app, "cm_clue_pool", 1)
            SPUtils.put(Screens.app, "isCm_set_manager", if (manager) 1 else 0)
            val hub = Screens.start(CustomerDataActivity::class.java)
            hub.tap(R.id.ll_layout_fragment_customer_data_pool)
            Screens.started(pool)
        }
    }

    @Test
    fun withoutABoundJmpAccountMainAsksToBindOne() {
        val main = MainScreen.start(app, permissions = clueAndCustomers)
        // Blanked after Main has started and before the tap, so the refusal comes from opening the
        // entry.
        SPUtils.putString(Screens.app, "jmpUserId", "")
        Screens.clearToast()
        openFromPlatform(main)
        Screens.waitUntil("the refusal") { Screens.toast() == "请先绑定JMP账号！" }
        // The hub itself must not appear among the started screens.
        assertTrue(CustomerDataActivity::class.java.name !in Screens.startedNames())
    }
}
