/*
 * Tests for a single clue: its details screen and the screens it opens, driven through the helpers
 * imported from CustomerDataScreens. Every test that needs the details reaches them through
 * details(). That helper opens the clue list, answers the detail request with the detail fixture,
 * taps the clue's row and waits for the name to be bound. Each action then follows the same order:
 * register the answer for the endpoint, perform the taps, picks or typing, and check the JSON body
 * last sent there. The owner P1 and section in the fixture are what later tests expect to see as
 * the old owner or as unchanged fields.
 */
package com.elmeren.jqz.ui.customerData

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.answer
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.body
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.clueList
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.confirm
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.count
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.dialog
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.forResult
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.pick
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.row
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.tap
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.text
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A clue of the list: its details, and adding, editing, following, handing over, pooling, deleting and converting it. */
@RunWith(RobolectricTestRunner::class)
class ClueDetailsTest {

    /**
     * A fresh rule per test, so backend answers never carry over between tests.
     */
    @get:Rule
    val app = AppRule()

    /**
     * followDetail keeps the day keys in order under clueSort, and each key holds that day's
     * follow entries. The history list therefore nests an entry list inside each day row.
     */
    private val detail = """{"clueDetail":{"clueId":"X1","clueName":"王女士","cluePhone":"13900000001","clueState":"未跟进",
        "person":"张三","personId":"P1","section":"一部","sex":"女","address":"上海路1号","remark":"老客户","creator":"测试店长"},
        "followDetail":{"clueSort":["2024-05-02"],"2024-05-02":[{"clueId":"X1","content":"电话沟通过","way":"电话","clueState":"跟进中",
        "followTime":"1714600000000","person":"李四","creator":"测试店长"}]}}"""

    /** The details of the list's first clue. */
    private fun details(): CustomerLineListDetailActivity {
        val list = clueList(app)
        // Registered after the list loads but before the row tap, because the tap is what asks for
        // the details.
        app.answer("cClue/clueDetail", detail)
        row(list.findViewById(R.id.rv_activity_customer_line_list), "王女士").performClick()
        val details = Screens.follow(CustomerLineListDetailActivity::class.java)
        // The wait ends only once the name is bound, so callers can read every field straight
        // away.
        Screens.waitUntil("the details") { details.text(R.id.tv_activity_customer_line_list_detail_name) == "王女士" }
        return details
    }

    /** Opens the details' 更多 menu and taps [id] in it. */
    private fun CustomerLineListDetailActivity.more(id: Int) {
        // The more button opens a dialog, and the menu entry is tapped inside it.
        tap(R.id.tv_activity_customer_line_list_detail_more)
        dialog().findViewById<View>(id).performClick()
    }

    @Test
    fun aClueShowsItsDetailsAndFollowHistory() {
        val details = details()
        assertEquals("X1", app.body("cClue/clueDetail").getString("clueId"))
        // The header joins the owner and the section with "|".
        assertEquals("张三|一部", details.text(R.id.tv_activity_customer_line_list_detail_name_section))
        assertEquals("未跟进", details.text(R.id.tv_activity_customer_line_list_detail_status))
        val history = details.findViewById<RecyclerView>(R.id.rv_layout_activity_customer_line_list_detail_status)
        // Each day row holds its own RecyclerView of follow entries, searched here for the
        // phone-call entry.
        val day = row(history, "2024-05-02")
        row(day.findViewById(R.id.rv_item_activity_customer_detail_status), "电话沟通过")
        assertEquals("13900000001", details.text(R.id.tv_layout_activity_customer_line_list_detail_status_phone))
        assertEquals("上海路1号", details.text(R.id.tv_layout_activity_customer_line_list_detail_status_address))
    }

    @Test
    fun aClueIsAddedWithItsOwnerAndNotWithoutAName() {
        val list = clueList(app)
        row(list.findViewById(R.id.rv_activity_customer_line_list), "王女士")
        list.tap(R.id.tv_activity_customer_line_list_add)
        val add = Screens.follow(CustomerDataAddLineActivity::class.java)
        app.answer("cClue/postClue")

        Screens.clearToast()
        // Saving checks the name first and the owner second. The phone number is never a reason
        // for refusal.
        add.tap(R.id.tv_activity_customer_data_add_line_save)
        assertEquals("客户名称不能为空！", Screens.toast())
        add.type(R.id.et_activity_customer_data_add_line_name, "孙小姐")
        add.type(R.id.et_activity_customer_data_add_line_phone, "13700000000")
        Screens.clearToast()
        add.tap(R.id.tv_activity_customer_data_add_line_save)
        assertEquals("负责人不能为空！", Screens.toast())
        // Neither refused save sent a request.
        assertEquals(0, app.count("cClue/postClue"))

        add.tap(R.id.ll_activity_customer_data_add_line_state)
        pick("跟进中")
        add.tap(R.id.ll_activity_customer_data_add_line_person)
        // forResult runs the block on the chooser screen, and the pick flows back into the add
        // screen.
        add.forResult(CustomerDataChoosePersonActivity::class.java) {
            row(it.findViewById(R.id.rv_activity_customer_data_choose_notice), "李四").performClick()
        }
        assertEquals("李四", add.text(R.id.tv_activity_customer_data_add_line_person))
        add.tap(R.id.tv_activity_customer_data_add_line_save)
        val sent = app.body("cClue/postClue")
        assertEquals("孙小姐", sent.getString("clueName"))
        assertEquals("13700000000", sent.getString("cluePhone"))
        assertEquals("跟进中", sent.getString("clueState"))
        // Picking the second person fills in both the person id P2 and that person's section.
        assertEquals("P2", sent.getString("personId"))
        assertEquals("二部", sent.getString("section"))
        // The creator is the logged-in user, not a field on the form.
        assertEquals("测试店长", sent.getString("creator"))
        Screens.waitUntil("the add screen to close") { add.isFinishing }
    }

    @Test
    fun aConfirmedCallIsLoggedAndThenDialled() {
        // Granting CALL_PHONE lets the dial step start without a permission request.
        shadowOf(Screens.app).grantPermissions(Manifest.permission.CALL_PHONE)
        val details = details()
        app.answer("cClue/intoFollow")
        details.tap(R.id.rl_layout_activity_customer_line_list_detail_status_call)
        confirm()
        // The confirmed call is first logged as a follow with followType LOG, before any dialling.
        assertEquals("LOG", app.body("cClue/intoFollow").getString("followType"))
        var call: Intent? = null
        Screens.waitUntil("the call") {
            // Drains the started-activity queue until it finds ACTION_CALL. nextStartedActivity
            // returns null when the queue is empty, which ends the sequence for this poll.
            call = generateSequence { shadowOf(Screens.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CALL }
            call != null
        }
        assertEquals("tel:13900000001", call!!.dataString)
    }

    @Test
    fun aClueIsEditedFromItsDetails() {
        val details = details()
        // Editing reuses the add screen, prefilled from the details.
        details.more(R.id.tv_dialog_customer_data_detail_more_edit)
        val edit = Screens.follow(CustomerDataAddLineActivity::class.java)
        assertEquals("王女士", edit.text(R.id.et_activity_customer_data_add_line_name))
        assertEquals("张三", edit.text(R.id.tv_activity_customer_data_add_line_person))
        app.answer("cClue/modifyClue")
        edit.type(R.id.et_activity_customer_data_add_line_phone, "13900000009")
        edit.tap(R.id.tv_activity_customer_data_add_line_save)
        val sent = app.body("cClue/modifyClue")
        assertEquals("X1", sent.getString("clueId"))
        assertEquals("13900000009", sent.getString("cluePhone"))
        assertEquals("王女士", sent.getString("clueName"))
        // Fields that were not touched are sent as loaded, including the owner P1.
        assertEquals("P1", sent.getString("personId"))
    }

    @Test
    fun aFollowUpIsWrittenWithThePersonsToNotify() {
        val details = details()
        details.tap(R.id.tv_activity_customer_line_list_detail_write)
        val write = Screens.follow(CustomerDataWriteActivity::class.java)
        write.tap(R.id.ll_activity_customer_data_write_follow_status)
        pick("跟进中")
        write.tap(R.id.ll_activity_customer_data_write_follow_msg)
        write.forResult(CustomerDataChooseNoticeActivity::class.java) {
            row(it.findViewById(R.id.rv_activity_customer_data_choose_notice), "张三").performClick()
            row(it.findViewById(R.id.rv_activity_customer_data_choose_notice), "李四").performClick()
            // Several persons can be chosen before the ok button returns them all.
            it.tap(R.id.tv_activity_customer_data_choose_notice_ok)
        }
        assertTrue(write.text(R.id.tv_activity_customer_data_write_follow_msg).let { "张三" in it && "李四" in it })
        write.type(R.id.et_activity_customer_data_write_follow_content, "约了周末到店")
        app.answer("cClue/intoFollow")
        write.tap(R.id.tv_activity_customer_data_write_follow_save)
        val sent = app.body("cClue/intoFollow")
        assertEquals("X1", sent.getString("clueId"))
        assertEquals("约了周末到店", sent.getString("content"))
        assertEquals("跟进中", sent.getString("state"))
        // The ids arrive joined by commas. They are trimmed after the split, so spacing around the
        // commas does not matter, while their order must be P1 then P2.
        assertEquals(listOf("P1", "P2"), sent.getString("cooperationId").split(",").map { it.trim() })
        Screens.waitUntil("the write screen to close") { write.isFinishing }
    }

    @Test
    fun aClueIsHandedToAnotherPerson() {
        val details = details()
        details.more(R.id.tv_dialog_customer_data_detail_more_give_other)
        val choose = Screens.follow(CustomerDataChooseToOtherActivity::class.java)
        app.answer("cClue/toOther")
        row(choose.findViewById(R.id.rv_activity_customer_data_choose_notice), "李四").performClick()
        confirm()
        val sent = app.body("cClue/toOther")
        assertEquals("X1", sent.getString("clueId"))
        assertEquals("P2", sent.getString("personId"))
        assertEquals("二部", sent.getString("section"))
        // The old owner and old section come from the clue's details, sent next to the new ones.
        assertEquals("P1", sent.getString("personOldId"))
        assertEquals("一部", sent.getString("sectionOld"))
        // After a hand-over the list screen is started again.
        Screens.started(CustomerLineListActivity::class.java)
    }

    @Test
    fun aClueMovesToThePool() {
        val details = details()
        // Registered before the menu tap, because the confirm sends the request right away.
        app.answer("cClue/toPool")
        details.more(R.id.tv_dialog_customer_data_detail_more_move_pool)
        confirm()
        val sent = app.body("cClue/toPool")
        assertEquals("X1", sent.getString("clueId"))
        assertEquals("P1", sent.getString("personId"))
        Screens.waitUntil("the details to close") { details.isFinishing }
    }

    @Test
    fun aClueIsDeletedOnlyWithTheDeletePermission() {
        // A deletePer of "N" for module T10101 makes the details refuse the delete.
        app.answer("cPool/getJmpPerssion", """[{"moduleId":"T10101","deletePer":"N"}]""")
        var details = details()
        Screens.clearToast()
        details.more(R.id.tv_dialog_customer_data_detail_more_delete)
        confirm()
        Screens.waitUntil("the refusal") { Screens.toast() == "你没有删除权限！" }
        // The permission check is asked for with the logged-in account's jmpId.
        assertEquals("JA1", app.body("cPool/getJmpPerssion").getString("jmpId"))
        assertEquals(0, app.count("cClue/deleClue"))

        app.answer("cPool/getJmpPerssion", """[{"moduleId":"T10101","deletePer":"Y"}]""")
        app.answer("cClue/deleClue")
        // A new details screen is started from the first one's intent, so it loads clue X1 again
        // while the permission answer is now "Y".
        details = Screens.start(CustomerLineListDetailActivity::class.java, details.intent)
        Screens.waitUntil("the details") { details.text(R.id.tv_activity_customer_line_list_detail_name) == "王女士" }
        details.more(R.id.tv_dialog_customer_data_detail_more_delete)
        confirm()
        assertEquals("X1", app.body("cClue/deleClue").getString("clueId"))
        Screens.waitUntil("the details to close") { details.isFinishing }
    }

    @Test
    fun aClueIsConvertedToACustomer() {
        // Answered before the details open, so the conversion screen can load its levels.
        app.answer("cClue/levelList", """[{"name":"A级"},{"name":"B级"}]""")
        val details = details()
        details.tap(R.id.tv_activity_customer_line_list_detail_change)
        val convert = Screens.follow(CustomerDataTransferActivity::class.java)
        assertEquals("王女士", convert.text(R.id.et_activity_customer_data_transfer_name))
        Screens.clearToast()
        convert.tap(R.id.tv_activity_customer_data_transfer_save)
        // The level is required before anything is sent.
        assertEquals("客户类别不能为空！", Screens.toast())
        // Waiting for the levels request means the picker has entries when it opens.
        app.waitForLevels()
        convert.tap(R.id.ll_activity_customer_data_transfer_level)
        pick("B级")
        app.answer("cClue/toCustomer")
        convert.tap(R.id.tv_activity_customer_data_transfer_save)
        val sent = app.body("cClue/toCustomer")
        assertEquals("X1", sent.getString("clueId"))
        assertEquals("B级", sent.getString("level"))
        // The phone number carries over from the clue without being typed.
        assertEquals("13900000001", sent.getString("cluePhone"))
        Screens.started(CustomerLineListActivity::class.java)
    }

    /**
     * Runs CustomerDataScreens' waitForRequest with this AppRule as the receiver.
     */
    private fun AppRule.waitForLevels() = CustomerDataScreens.run { waitForRequest("cClue/levelList") }
}
