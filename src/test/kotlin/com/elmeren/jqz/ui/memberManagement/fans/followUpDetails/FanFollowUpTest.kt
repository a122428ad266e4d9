/*
 * Covers a fan's follow-ups on two native screens. One test opens FanFollowUpDetailsActivity from
 * the Flutter add-record route, picks a way and a progress from the answered options, and submits
 * to addFollow. The Flutter side is then expected to hear onFollowUpRecordAdded. The other starts
 * FanFollowUpRecordsActivity directly with a fan bean and checks that the answered records list in
 * order. pick() is the shared way to choose a row in the latest list dialog.
 */
package com.elmeren.jqz.ui.memberManagement.fans.followUpDetails

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_ADD_FAN_FOLLOW_UP_RECORD
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.nativeEvents
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.fanFollowUpRecords.FanFollowUpRecordsActivity
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A fan's follow-ups: one written from the Flutter fan page, and the fan's records listed. */
@RunWith(RobolectricTestRunner::class)
class FanFollowUpTest {

    @get:Rule
    val app = AppRule()

    /**
     * Clicks the first row of the latest dialog whose texts contain name; it serves both the way
     * list and the progress list.
     */
    private fun pick(name: String) =
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv).rows().first { name in Screens.texts(it) }.performClick()

    @Test
    fun aFanFollowUpIsWritten() {
        app.logIn()
        // The contacts fill the way list and the states fill the progress list.
        app.answer("jop-customer-resource-web/cr/cClue/screenClue",
            """{"contacts":[{"name":"电话沟通"},{"name":"微信沟通"}],"states":[{"name":"有意向"},{"name":"已成交"}]}""")
        app.answer("app/fans/addFollow")
        val events = nativeEvents()
        // The customerId passed here comes back as wxFanNo in the addFollow body.
        openPage(FLUTTER_URL_ADD_FAN_FOLLOW_UP_RECORD, mapOf("customer" to mapOf("customerId" to "F1", "customerName" to "王小二", "sex" to "男")))
        val screen = Screens.follow(FanFollowUpDetailsActivity::class.java)
        assertEquals("王小二", screen.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        app.waitForRequest("jop-customer-resource-web/cr/cClue/screenClue")
        // The condition is never true, so this only lets time pass for the answered options to
        // load before the first submit.
        Screens.waitFor(500) { false }

        // The way is required.
        Screens.clearToast()
        // Submitting before a way is picked must be refused with a toast.
        screen.tap(R.id.tv_submit)
        Screens.waitUntil("the refusal") { Screens.toast() == "请选择跟进方式" }

        screen.tap(R.id.btn_type)
        pick("微信沟通")
        screen.tap(R.id.btn_progress)
        pick("有意向")
        screen.findViewById<EditText>(R.id.tv_abstract).setText("加了微信")
        Screens.clearToast()
        screen.tap(R.id.tv_submit)
        app.waitForRequest("app/fans/addFollow")
        with(app.body("app/fans/addFollow")) {
            assertEquals("F1", getString("wxFanNo"))
            assertEquals("微信沟通", getString("mode"))
            assertEquals("有意向", getString("progress"))
            assertEquals("加了微信", getString("remark"))
            // S001 is the clerkId that the default login sends across these tests.
            assertEquals("S001", getString("clerkId"))
            // followTime is filled in by the screen rather than the test, so only its presence is
            // checked.
            assertTrue(getString("followTime").isNotEmpty())
        }
        Screens.waitUntil("the success") { Screens.toast() == "添加跟进记录成功" }
        Screens.waitUntil("the screen to close") { screen.isFinishing }
        Screens.waitUntil("the Flutter page told") { events.any { it["name"] == "onFollowUpRecordAdded" } }
    }

    @Test
    fun aFansRecordsAreListed() {
        app.logIn()
        app.answer("app/fans/memberFansFollowList", page(
            """{"followId":"R1","wxFanNo":"F1","clerkName":"测试店长","mode":"微信沟通","progress":"有意向","remark":"加了微信","followTime":1714530600000}""",
            """{"followId":"R2","wxFanNo":"F1","clerkName":"测试店长","mode":"电话沟通","progress":"已成交","remark":"到店购买","followTime":1714633200000}"""))
        // As the member's follow-up records open the fan's.
        val fan = FanListPageBean.Bean().apply { id = "F1"; name = "王小二" }
        // Fan F1 reaches the request as memberId, as checked below.
        val records = Screens.start(FanFollowUpRecordsActivity::class.java, Intent(Screens.app, FanFollowUpRecordsActivity::class.java)
            .putExtra("fan", fan).putExtra("showAllRecord", true))
        app.waitForRequest("app/fans/memberFansFollowList")
        assertEquals("F1", app.body("app/fans/memberFansFollowList").getJSONObject("data").getString("memberId"))
        val list = records.findViewById<RecyclerView>(R.id.rv_list)
        Screens.waitUntil("the records") { list.adapter != null && list.rows().size == 2 }
        // The rows keep the order of the answer.
        assertEquals(listOf("加了微信", "到店购买"), list.rows().map { it.text(R.id.tv_abstract) })
        assertEquals("王小二", list.rows()[0].text(R.id.tv_name))
    }
}
