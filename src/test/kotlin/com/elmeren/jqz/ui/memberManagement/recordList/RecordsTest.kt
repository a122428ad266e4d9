/*
 * Drives the record tab of member management under Robolectric against a scripted backend,
 * checking both the requests each record screen sends and what it shows. Each test first queues
 * canned answers with app.answer, then calls open, which logs in, answers the calls the management
 * screen makes, taps the record tab and clicks a record type by its displayed name. Screens.follow
 * then picks up the record activity that click started. Assertions read the last request body for
 * a path through app.body, so a later request to the same path replaces what is checked. The count
 * helper tallies every request to a path, which tells a fresh query from an old one.
 */
package com.elmeren.jqz.ui.memberManagement.recordList

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.batchSendMessageRecords.BatchMessageRecordsActivity
import com.elmeren.jqz.ui.memberManagement.salesmanStatisticsRecord.SalesmanStatisticsRecordActivity
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.TimingMessageRecordsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

/** The record tab of member management: batch and timed message records, and the guides' member counts. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    /**
     * AppRule supplies the login, the scripted backend and the request log every test here reads;
     * JUnit makes a new test instance, and so a new rule, for each test method.
     */
    @get:Rule
    val app = AppRule()

    /** Opens the record tab (as a shop manager) and the record type named [name]. */
    private fun open(name: String) {
        app.logIn()
        // These answers are queued before the screen starts, so whatever it asks for on start
        // finds a reply.
        app.answer("app/fans/fansPermissions", "{}")
        app.answer("app/notify/queryUnreadCount", "0")
        app.answer("chat-web/memberChat/chatList", page())
        // Three record types; open matches a row by its name, so these names must equal the
        // strings the tests pass in.
        app.answer("app/record/summary", """[{"name":"批量消息","count":2,"flag":"2"},{"name":"定时消息","count":1,"flag":"3"},
            {"name":"导购持有会员统计","count":5,"flag":"4"}]""")
        val management = Screens.start(MemberManagementActivity::class.java)
        management.tap(R.id.btn_record)
        // The types arrive asynchronously; waiting for exactly the three served rows keeps the
        // click below from hitting an empty or partly bound list.
        Screens.waitUntil("the record types") { management.findViewById<RecyclerView>(R.id.rv_type)?.rows()?.size == 3 }
        val types = management.findViewById<RecyclerView>(R.id.rv_type)
        // first throws if no row shows that name, which fails the test at once rather than
        // clicking the wrong type.
        types.rows().first { it.text(R.id.tv_name) == name }.performClick()
    }

    /**
     * Counts all logged requests to path, not just the last, so a wait on it sees a repeat query
     * even when its body equals the earlier one.
     */
    private fun count(path: String) = app.backend.requests().count { it.path == path }

    @Test
    fun guidesAreSortedByMemberCount() {
        // Served in descending member order, 9 then 3, with a total of 12 members that becomes the
        // header text.
        app.answer("app/fans/statistics/saler", """{"list":[{"name":"导购一","sum":9},{"name":"导购二","sum":3}],"total":2,"memberCount":12}""")
        open("导购持有会员统计")
        val stats = Screens.follow(SalesmanStatisticsRecordActivity::class.java)
        app.waitForRequest("app/fans/statistics/saler")
        // The first query asks with sort 2, which goes with the descending list shown before the
        // toggle.
        assertEquals(2, app.body("app/fans/statistics/saler").getJSONObject("params").getInt("sort"))
        val list = stats.findViewById<RecyclerView>(R.id.rv_activity_salesman_statistics_record)
        Screens.waitUntil("the guides") { list.rows().size == 2 }
        assertEquals(listOf("9名", "3名"), list.rows().map { it.text(R.id.tv_item_activity_salesman_statistics_record_count) })
        assertEquals("当前会员数12名", stats.findViewById<TextView>(R.id.tv_activity_salesman_statistics_record_count).text.toString())
        stats.tap(R.id.tv_sort)
        // Waiting for the second request before reading the body makes app.body return the new
        // one, whose sort is 1 while the label switches to the ascending text.
        Screens.waitUntil("asked again") { count("app/fans/statistics/saler") == 2 }
        assertEquals(1, app.body("app/fans/statistics/saler").getJSONObject("params").getInt("sort"))
        assertEquals("按会员数量从低到高排序", stats.findViewById<TextView>(R.id.tv_sort).text.toString())
        // The backend answers the same two guides again, so the refreshed list settles back at two
        // rows.
        Screens.waitUntil("the guides again") { list.rows().size == 2 }
    }

    @Test
    fun batchRecordsAreMineOrTheStoresByType() {
        app.answer("app/member/querySaleList", """[{"guideId":"G1","name":"导购一"}]""")
        // One sent record (status Y) for two people; its row shows the content and 2人, and
        // tv_right shows 1条 for the single record served.
        app.answer("app/batchOp/queryBatchMessageList", page("""{"id":"B1","type":"短信消息","content":"新品到店","status":"Y","count":2}"""))
        open("批量消息")
        val records = Screens.follow(BatchMessageRecordsActivity::class.java)
        app.waitForRequest("app/batchOp/queryBatchMessageList")
        // The default tab asks only for untimed records (isTimer N) and carries neither isManager
        // nor messageType; the absence of those keys is what marks the user's own records.
        with(app.body("app/batchOp/queryBatchMessageList")) {
            assertEquals("N", getString("isTimer"))
            assertFalse(has("isManager"))
            assertFalse(has("messageType"))
        }
        val list = records.findViewById<RecyclerView>(R.id.rv_record)
        Screens.waitUntil("the records") { list.rows().size == 1 }
        assertEquals("新品到店", list.rows()[0].text(R.id.tv_content))
        assertEquals("2人", list.rows()[0].text(R.id.tv_send_people_count))
        assertEquals("1条", records.findViewById<TextView>(R.id.tv_right).text.toString())

        // The store's records, SMS only.
        val tabs = records.findViewById<TabLayout>(R.id.tabLayout)
        // Selecting the second tab queries again with isManager 1 and shows the guide filter row;
        // the wait polls the last body because the query runs asynchronously.
        tabs.getTabAt(1)!!.select()
        Screens.waitUntil("the store's") { app.body("app/batchOp/queryBatchMessageList").optString("isManager") == "1" }
        assertEquals(View.VISIBLE, records.findViewById<View>(R.id.rl_saler).visibility)
        records.tap(R.id.rl_sms)
        // The SMS filter adds messageType while keeping isManager, so the filters stack on the
        // store's tab.
        Screens.waitUntil("SMS only") { app.body("app/batchOp/queryBatchMessageList").optString("messageType") == "SMS" }
        assertEquals("1", app.body("app/batchOp/queryBatchMessageList").getString("isManager"))
        tabs.getTabAt(0)!!.select()
        // Returning to the first tab drops isManager from the next request and hides the guide
        // filter again.
        Screens.waitUntil("mine again") { !app.body("app/batchOp/queryBatchMessageList").has("isManager") }
        assertEquals(View.GONE, records.findViewById<View>(R.id.rl_saler).visibility)
    }

    @Test
    fun aTimedTaskIsRetimedSentNowOrCancelled() {
        // A send time 86,400,000 ms (one day) ahead in yyyy-MM-dd HH:mm:ss, served below with a .0
        // fraction, so both unsent tasks lie in the future.
        val later = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(System.currentTimeMillis() + 86_400_000)
        app.answer("app/batchOp/queryBatchMessageList", page(
            """{"id":"T1","type":"短信消息","content":"周末满减","status":"N","sendTime":"$later.0","count":3}""",
            """{"id":"T2","type":"短信消息","content":"会员日","status":"N","sendTime":"$later.0","count":1}"""))
        // Answers with no payload given; the test only inspects what is sent to these two
        // operations.
        app.answer("app/batchOp/updateTaskTime")
        app.answer("app/batchOp/cancelTask")
        open("定时消息")
        val records = Screens.follow(TimingMessageRecordsActivity::class.java)
        app.waitForRequest("app/batchOp/queryBatchMessageList")
        // The timed screen uses the same list endpoint as the batch screen; the two are told apart
        // only by isTimer Y.
        assertEquals("Y", app.body("app/batchOp/queryBatchMessageList").getString("isTimer"))
        val list = records.findViewById<RecyclerView>(R.id.rv_record)
        Screens.waitUntil("the tasks") { list.rows().size == 2 }
        // An unsent future task shows 编辑 in its status slot, and that slot is the entry point for
        // every operation below.
        assertEquals("编辑", list.rows()[0].text(R.id.tv_status))

        // Opens a row's operation dialog and clicks the entry whose texts contain operation; it
        // relies on ShadowDialog.getLatestDialog being that dialog, so it must run right after the
        // status click.
        fun choose(row: Int, operation: String) {
            list.rows()[row].findViewById<View>(R.id.tv_status).performClick()
            val operations = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
            operations.rows().first { Screens.texts(it).contains(operation) }.performClick()
        }

        // A new time from the picker.
        Screens.clearToast()
        // The toast is cleared first so the wait below cannot be met by an earlier message.
        choose(0, "修改时间")
        // Confirming the picker without changing it sends its default time; only the id and
        // isTimer Y are checked, not the time itself.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_pickerview_custom_time_finish).performClick()
        app.waitForRequest("app/batchOp/updateTaskTime")
        with(app.body("app/batchOp/updateTaskTime")) {
            assertEquals("T1", getString("id"))
            assertEquals("Y", getString("isTimer"))
        }
        Screens.waitUntil("retimed") { Screens.toast() == "已修改时间" }

        // Sent now: then it can't be edited.
        Screens.clearToast()
        // Sending now reuses updateTaskTime with isTimer N. The body is read after the toast, so
        // it is this request and not the earlier retiming.
        choose(0, "马上发送")
        Screens.waitUntil("sent") { Screens.toast() == "已发送" }
        with(app.body("app/batchOp/updateTaskTime")) {
            assertEquals("T1", getString("id"))
            assertEquals("N", getString("isTimer"))
        }
        Screens.clearToast()
        // After sending, row 0 no longer opens the operations; tapping its status only yields a
        // refusal toast.
        list.rows()[0].findViewById<View>(R.id.tv_status).performClick()
        Screens.waitUntil("refused") { Screens.toast() == "已发送的消息不能编辑" }

        // Cancelled.
        Screens.clearToast()
        // Row 1 is still untouched, so cancelling it sends T2 to cancelTask.
        choose(1, "取消发送")
        app.waitForRequest("app/batchOp/cancelTask")
        assertEquals("T2", app.body("app/batchOp/cancelTask").getString("id"))
        Screens.waitUntil("cancelled") { Screens.toast() == "任务已取消" }
    }
}
