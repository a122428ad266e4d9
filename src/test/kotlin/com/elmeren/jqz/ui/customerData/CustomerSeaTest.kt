/*
 * Runs the 客户池 flows: sea(manager) opens the hub with every permission, answers the sea list with
 * two customers, taps the sea tile and waits for a row, then each test sorts, filters, grabs,
 * transfers or opens a customer's details. params reads the params object of the last
 * cPool/cluePool request. reload counts those requests before an action and waits for a new one,
 * so it never returns the parameters of an earlier load. Grab and transfer both post to
 * cPool/grabClue, and the tests tell them apart by personId: the JMP account for a grab, the
 * chosen person for a transfer.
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
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.text
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 客户池 (the customer sea): filter, sort, grab, transfer, and a sea customer's details. */
@RunWith(RobolectricTestRunner::class)
class CustomerSeaTest {

    /**
     * Provides the faked backend and login used by sea and the assertions.
     */
    @get:Rule
    val app = AppRule()

    private fun sea(manager: Boolean): CustomerDataSeaActivity {
        CustomerDataScreens.openHub(app, manager)
        // Answered with the full path through backend, because this endpoint lies outside the cr/
        // prefix that answer adds.
        app.backend.answer("jop-wx-web/accessoryOrder/store", app.ok("""["样例门店"]"""))
        app.answer("cClue/screenClue", CustomerDataScreens.SCREEN)
        app.answer("cClue/getJmpAccount", CustomerDataScreens.JMP_ACCOUNT)
        // The two rows carry different modifyTime values, so the grab from details can be matched
        // to the S1 row's value.
        app.answer("cPool/cluePool", """{"total":2,"list":[{"clueId":"S1","clueName":"冯先生","creatTime":"1714600000000","modifyTime":"1714600000011"},
            {"clueId":"S2","clueName":"陈女士","creatTime":"1714600000000","modifyTime":"1714600000012"}]}""")
        val hub = Screens.start(CustomerDataActivity::class.java)
        hub.tap(R.id.ll_layout_fragment_customer_data_sea)
        val sea = Screens.follow(CustomerDataSeaActivity::class.java)
        // Waits until the list has loaded before the test acts on it.
        row(sea.findViewById(R.id.rv_activity_customer_line_manager_pool), "冯先生")
        return sea
    }

    /**
     * Always the last request, so it must be read after the load it is meant to check.
     */
    private fun params(): JSONObject = app.body("cPool/cluePool").getJSONObject("params")

    private fun reload(done: () -> Unit): JSONObject {
        // Counted first: without it the wait could end on the request made before done() and
        // return the old parameters.
        val before = app.count("cPool/cluePool")
        done()
        Screens.waitUntil("the sea asked again") { app.count("cPool/cluePool") > before }
        return params()
    }

    @Test
    fun staffFilterSortAndGrabACustomerOfTheSea() {
        val sea = sea(false)
        // The first load for staff carries these defaults for clueType and confirmStatu.
        assertEquals("2", params().getString("clueType"))
        assertEquals("CFD", params().getString("confirmStatu"))

        sea.tap(R.id.ll_activity_customer_line_manager_pool_sort)
        // Choosing 最新转入时间 in the sort popup must reload with turnInto 1.
        assertEquals("1", reload { row(popup().findViewById(R.id.rv_popwindow_customer_data_sort), "最新转入时间").performClick() }.getString("turnInto"))
        sea.tap(R.id.ll_activity_customer_line_manager_pool_filter)
        val filter = popup()
        // The left list picks the category and the right list a value of it; the right rows come
        // from the person_section entries in SCREEN.
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_left), "负责人").performClick()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_right), "张三").performClick()
        val p = reload { filter.findViewById<View>(R.id.tv_popwindow_customer_data_filter_ok).performClick() }
        // The first person in SCREEN is P1, so picking them sends that personId.
        assertEquals("P1", p.getString("personId"))
        // The sort chosen earlier stays in the filtered request, so sort and filter combine.
        assertEquals("1", p.getString("turnInto"))

        // Answered before the tap so the grab request gets a reply.
        app.answer("cPool/grabClue")
        row(sea.findViewById(R.id.rv_activity_customer_line_manager_pool), "陈女士")
            .findViewById<View>(R.id.tv_item_activity_customer_line_manager_pool_grab).performClick()
        val sent = app.body("cPool/grabClue")
        // A staff grab is for the account itself: personId is the jmpAccountId from JMP_ACCOUNT.
        assertEquals("JA1", sent.getString("personId"))
        // A one-element array holding the id of the tapped row, S2 rather than S1.
        assertEquals("S2", sent.getJSONArray("clueIdArr").getJSONObject(0).getString("clueId"))
        Screens.waitUntil("the congratulation") { "恭喜！你抢到了客户：陈女士" in Screens.texts(dialog().window!!.decorView) }
        // The left button of the congratulation must open the grabbed customer's details, keyed by
        // its clueId.
        dialog().findViewById<View>(R.id.tv_dialog_confirm_cancel_left).performClick()
        assertEquals("S2", Screens.started(CustomerPeopleListDetailActivity::class.java).getStringExtra("key"))
    }

    @Test
    fun aManagerTransfersCustomersOfTheSea() {
        val sea = sea(true)
        val list = sea.findViewById<RecyclerView>(R.id.rv_activity_customer_line_manager_pool)
        // tvTvRight is tapped before the row's ll_tv_item area, and the bottom turn button then
        // sends the selection on.
        sea.tap(R.id.tvTvRight)
        row(list, "陈女士").findViewById<View>(R.id.ll_tv_item_activity_customer_line_manager_pool).performClick()
        sea.tap(R.id.tv_activity_customer_line_manager_pool_bottom_turn)
        val choose = Screens.follow(CustomerDataChoosePersonActivity::class.java)
        // Answered once the choose screen is open and before a person is picked.
        app.answer("cPool/grabClue")
        row(choose.findViewById(R.id.rv_activity_customer_data_choose_notice), "李四").performClick()
        confirm()
        val sent = app.body("cPool/grabClue")
        // A transfer goes to the chosen person, P2 in SCREEN, not to the JMP account.
        assertEquals("P2", sent.getString("personId"))
        // Exactly one row was selected, so exactly one clue is sent.
        assertEquals(1, sent.getJSONArray("clueIdArr").length())
        assertEquals("S2", sent.getJSONArray("clueIdArr").getJSONObject(0).getString("clueId"))
        // The transfer must end by starting the sea list again.
        Screens.started(CustomerDataSeaActivity::class.java)
    }

    @Test
    fun aSeaCustomerShowsItsDetailsAndIsGrabbedFromThem() {
        val sea = sea(false)
        // clueSort lists the date keys, and each key maps to that day's follow entries.
        app.answer("cClue/clueDetail", """{"clueDetail":{"clueId":"S1","clueName":"冯先生","cluePhone":"13400000001","clueLevel":"B级",
            "clueState":"意向","tellPerson":"冯太太","personOld":"张三","modifyTime":"1714600000011"},
            "followDetail":{"clueSort":["2024-05-04"],"2024-05-04":[{"clueId":"S1","content":"电话未接通","person":"张三"}]}}""")
        row(sea.findViewById(R.id.rv_activity_customer_line_manager_pool), "冯先生").performClick()
        val details = Screens.follow(CustomerDataSeaDetailActivity::class.java)
        Screens.waitUntil("the details") { details.text(R.id.tv_layout_activity_customer_manage_sea_detail_detail_name) == "冯先生" }
        // The details request must carry the tapped row's clueId.
        assertEquals("S1", app.body("cClue/clueDetail").getString("clueId"))
        assertEquals("张三", details.text(R.id.tv_layout_activity_customer_manage_sea_detail_detail_old_person))
        assertEquals("冯太太", details.text(R.id.tv_layout_activity_customer_manage_sea_detail_detail_contact))
        val history = details.findViewById<RecyclerView>(R.id.rv_layout_activity_customer_line_list_detail_status)
        // The history is nested: the date row holds its own list of entries.
        row(row(history, "2024-05-04").findViewById(R.id.rv_item_activity_customer_detail_status), "电话未接通")

        app.answer("cPool/grabClue")
        // The grab is sent straight from the details' bottom button.
        details.tap(R.id.tv_activity_customer_line_manage_pool_detail_bottom_turn)
        val sent = app.body("cPool/grabClue")
        assertEquals("JA1", sent.getString("personId"))
        // The modifyTime sent is the details answer's value, which matches S1's row and differs
        // from S2's.
        assertEquals("1714600000011", sent.getJSONArray("clueIdArr").getJSONObject(0).getString("modifyTime"))
    }
}
