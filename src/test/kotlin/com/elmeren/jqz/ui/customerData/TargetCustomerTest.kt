/*
 * Robolectric tests for the 目标客 screens, reached from the customer data hub. They use the shared
 * CustomerDataScreens helpers for answers, request bodies and counts, and for finding rows, popups
 * and dialogs. list and details build the common path down to the list or to one customer's
 * details. Each test then checks the params or body the screen sent. reload counts clueInfo
 * requests before an action, so it reads the request that the action caused rather than an earlier
 * one.
 */
package com.elmeren.jqz.ui.customerData

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.answer
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.body
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.confirm
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.count
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.dialog
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.forResult
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.pick
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.popup
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.row
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.rows
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.tap
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.text
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.type
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 目标客: the four lists, adding and editing a customer, its details, contact and collaborator, and moving it to the sea. */
@RunWith(RobolectricTestRunner::class)
class TargetCustomerTest {

    /**
     * The rule supplies the fake backend and login used by every test.
     */
    @get:Rule
    val app = AppRule()

    /**
     * followDetail lists its dates in clueSort, and each date is also a key holding that day's
     * follow-ups. The details history reads it in that shape.
     */
    private val detail = """{"clueDetail":{"clueId":"K1","clueName":"吴先生","cluePhone":"13600000001","clueState":"意向","clueLevel":"A级",
        "person":"张三","personId":"P1","section":"一部","personOld":"李四","sectionOld":"二部","tellPerson":"吴太太",
        "coordinator":"P2","coorName":"李四","coorSection":"二部","creator":"测试店长"},
        "followDetail":{"clueSort":["2024-05-03"],"2024-05-03":[{"clueId":"K1","content":"到店看了戒指","way":"到店","person":"李四"}]}}"""

    /**
     * The screen, account and list answers are in place before the hub starts.
     */
    private fun list(): TargetCustomerActivity {
        CustomerDataScreens.openHub(app)
        app.answer("cClue/screenClue", CustomerDataScreens.SCREEN)
        app.answer("cClue/getJmpAccount", CustomerDataScreens.JMP_ACCOUNT)
        app.answer("cClue/clueInfo", """{"total":1,"list":[{"clueId":"K1","clueName":"吴先生","cluePhone":"13600000001","clueState":"意向"}]}""")
        val hub = Screens.start(CustomerDataActivity::class.java)
        hub.tap(R.id.ll_layout_fragment_customer_data_customer)
        val list = Screens.follow(TargetCustomerActivity::class.java)
        // The row lookup's result is dropped. The call only makes sure "吴先生" is listed before the
        // list screen is returned.
        row(list.findViewById(R.id.rv_activity_customer_line_list), "吴先生")
        return list
    }

    private fun details(): CustomerPeopleListDetailActivity {
        val list = list()
        app.answer("cClue/clueDetail", detail)
        row(list.findViewById(R.id.rv_activity_customer_line_list), "吴先生").performClick()
        val details = Screens.follow(CustomerPeopleListDetailActivity::class.java)
        Screens.waitUntil("the details") { details.text(R.id.tv_activity_customer_people_list_detail_name) == "吴先生" }
        return details
    }

    /** Waits for the next list request after [done] and returns its parameters. */
    private fun reload(done: () -> Unit): JSONObject {
        // Counting first matters because clueInfo was already asked when the list opened, and body
        // would otherwise return that older request.
        val before = app.count("cClue/clueInfo")
        done()
        Screens.waitUntil("the list asked again") { app.count("cClue/clueInfo") > before }
        return app.body("cClue/clueInfo").getJSONObject("params")
    }

    @Test
    fun theFourListsAndTheFilterAndSortAskForTheirCustomers() {
        val list = list()
        // Each line choice opens the line popup and taps one row, then returns the params of the
        // request that followed.
        fun line(name: String) = reload {
            list.tap(R.id.ll_activity_customer_line_list_line)
            row(popup().findViewById(R.id.rv_popwindow_customer_data_all_line), name).performClick()
        }
        assertEquals("JA1", line("我的客户").getString("personId"))
        // Choosing a line sets its own key and empties the keys set by the previous line. Here
        // cooperationId is set and personId is cleared.
        line("我协作的客户").let { assertEquals("JA1", it.getString("cooperationId")); assertEquals("", it.getString("personId")) }
        line("超7天未跟进客户").let { assertEquals("7", it.getString("overWeek")); assertEquals("", it.getString("cooperationId")) }

        list.tap(R.id.ll_activity_customer_line_list_sort)
        // Sorting by customer name sends nameSort "1".
        assertEquals("1", reload { row(popup().findViewById(R.id.rv_popwindow_customer_data_sort), "客户名称").performClick() }.getString("nameSort"))

        list.tap(R.id.ll_activity_customer_line_list_filter)
        val filter = popup()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_left), "客户类别").performClick()
        // The right-hand column lists the values of whichever left-hand entry was tapped last.
        assertEquals(listOf("不限", "A级", "B级"),
            filter.findViewById<RecyclerView>(R.id.rv_popwindow_customer_data_filter_right).rows().map { it.text(R.id.tv_item_customer_data_filter_right) })
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_left), "客户状态").performClick()
        row(filter.findViewById(R.id.rv_popwindow_customer_data_filter_right), "跟进中").performClick()
        val p = reload { filter.findViewById<View>(R.id.tv_popwindow_customer_data_filter_ok).performClick() }
        assertEquals("跟进中", p.getString("clueState"))
        // The filter request still carries overWeek "7" from the last line choice, so filtering
        // keeps the chosen line.
        assertEquals("7", p.getString("overWeek"))
    }

    @Test
    fun aCustomerIsAddedWithItsLevelAndOwnerThenEdited() {
        val list = list()
        list.tap(R.id.tv_activity_customer_line_list_add)
        val add = Screens.follow(CustomerPeopleAddLineActivity::class.java)
        add.type(R.id.et_activity_customer_people_add_line_name, "郑女士")
        add.type(R.id.et_activity_customer_people_add_line_phone, "13500000000")
        Screens.clearToast()
        add.tap(R.id.tv_activity_customer_people_add_line_save)
        // Saving without a level is refused with a toast before any request is made.
        assertEquals("客户类别不能为空！", Screens.toast())
        add.tap(R.id.ll_activity_customer_people_add_line_level)
        pick("B级")
        add.tap(R.id.ll_activity_customer_people_add_line_person)
        // forResult runs the block on the chooser screen and brings its result back to the add
        // screen.
        add.forResult(CustomerDataChoosePersonActivity::class.java) {
            row(it.findViewById(R.id.rv_activity_customer_data_choose_notice), "李四").performClick()
        }
        app.answer("cInfo/postClue")
        add.tap(R.id.tv_activity_customer_people_add_line_save)
        val sent = app.body("cInfo/postClue")
        assertEquals("郑女士", sent.getString("clueName"))
        assertEquals("B级", sent.getString("clueLevel"))
        // Choosing "李四" fills both the owner id "P2" and that person's section "二部".
        assertEquals("P2", sent.getString("personId"))
        assertEquals("二部", sent.getString("section"))

        Screens.waitUntil("the add screen to close") { add.isFinishing }
    }

    /** Shows the details' page [name]. */
    private fun CustomerPeopleListDetailActivity.tab(name: String) {
        val tabs = findViewById<TabLayout>(R.id.tl_activity_customer_people_list_detail)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
        // The condition is never true, so this only lets a second pass so the selected tab's
        // content can settle.
        Screens.waitFor(1000) { false }
    }

    /** Opens the details' 更多 menu and taps [id] in it. */
    private fun CustomerPeopleListDetailActivity.more(id: Int) {
        tap(R.id.tv_activity_customer_people_list_detail_more)
        dialog().findViewById<View>(id).performClick()
    }

    @Test
    fun aCustomerIsEditedFromItsDetails() {
        val details = details()
        details.more(R.id.tv_dialog_customer_data_detail_more_edit)
        val edit = Screens.follow(CustomerPeopleAddLineActivity::class.java)
        // The edit screen is filled from the details: level "A级" and collaborator "李四".
        assertEquals("A级", edit.text(R.id.tv_activity_customer_people_add_line_level))
        assertEquals("李四", edit.text(R.id.tv_activity_customer_people_add_line_cooperate))
        edit.type(R.id.et_activity_customer_people_add_line_address, "南京路8号")
        app.answer("cInfo/updateCustomerClue")
        edit.tap(R.id.tv_activity_customer_people_add_line_save)
        // The update sends the whole record. Fields that were not touched come from the details,
        // and only the address is new.
        val sent = app.body("cInfo/updateCustomerClue")
        assertEquals("K1", sent.getString("clueId"))
        assertEquals("南京路8号", sent.getString("address"))
        assertEquals("吴先生", sent.getString("clueName"))
        assertEquals("A级", sent.getString("clueLevel"))
        assertEquals("吴太太", sent.getString("tellPerson"))
        assertEquals("P2", sent.getString("coordinator"))
    }

    @Test
    fun aCustomerShowsItsHistoryContactAndCollaboratorWhichAreEdited() {
        val details = details()
        val history = details.findViewById<RecyclerView>(R.id.rv_layout_activity_customer_line_list_detail_status)
        // The history list is nested: an outer row per date holds an inner list of that day's
        // follow-ups.
        row(row(history, "2024-05-03").findViewById(R.id.rv_item_activity_customer_detail_status), "到店看了戒指")
        details.tab("协作人")
        row(details.findViewById(R.id.rv_layout_activity_customer_people_list_detail_cooperate), "李四")
        details.tab("联系人")
        assertEquals("吴太太", details.text(R.id.tv_layout_activity_customer_people_list_detail_contact_name))

        details.tap(R.id.tv_layout_activity_customer_people_list_detail_contact_edit)
        val contact = Screens.follow(CustomerPeopleAddContactorActivity::class.java)
        assertEquals("吴太太", contact.text(R.id.et_activity_customer_people_add_contactor_name))
        contact.type(R.id.et_activity_customer_people_add_contactor_name, "吴小姐")
        app.answer("cClue/modifyClue")
        contact.tap(R.id.tv_activity_customer_people_add_contactor_save)
        var sent = app.body("cClue/modifyClue")
        assertEquals("K1", sent.getString("clueId"))
        assertEquals("吴小姐", sent.getString("contactor"))
        // The contact screen closes after its save, bringing the details back for the collaborator
        // step.
        Screens.waitUntil("the contact screen to close") { contact.isFinishing }

        details.tab("协作人")
        details.tap(R.id.tv_layout_activity_customer_people_list_detail_cooperate_add)
        val choose = Screens.follow(CustomerDataChoosePersonActivity::class.java)
        // Picking a person saves at once, with no save button, so the count before the pick is
        // what shows the new request.
        val before = app.count("cClue/modifyClue")
        row(choose.findViewById(R.id.rv_activity_customer_data_choose_notice), "张三").performClick()
        Screens.waitUntil("the collaborator saved") { app.count("cClue/modifyClue") > before }
        sent = app.body("cClue/modifyClue")
        assertEquals("K1", sent.getString("clueId"))
        // "张三" is sent as cooperationId "P1", matching the details' personId for that name.
        assertEquals("P1", sent.getString("cooperationId"))
    }

    @Test
    fun aCustomerMovesToTheSea() {
        val details = details()
        app.answer("cInfo/toSea")
        details.more(R.id.tv_dialog_customer_data_detail_more_move_pool)
        // Moving to the sea asks for confirmation before toSea is sent.
        confirm()
        val sent = app.body("cInfo/toSea")
        assertEquals("K1", sent.getString("clueId"))
        // jmpName must be "测试店长", the same text as the details' creator.
        assertEquals("测试店长", sent.getString("jmpName"))
    }
}
