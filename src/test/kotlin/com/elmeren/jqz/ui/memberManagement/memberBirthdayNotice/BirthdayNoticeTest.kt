/*
 * Robolectric tests drive the member birthday reminder flow against a stubbed backend. AppRule
 * logs in and answers each request path with canned JSON. Screens starts activities and polls
 * until the UI settles, and the MemberScreens helpers read rows and text. The first test starts
 * MainActivity with every start-up request answered, then opens the bell's task dialog. It checks
 * that the rows and the home badge follow the remindListCount reply, and that each row opens its
 * screen. The second test starts the notice screen directly and checks how members are fetched per
 * list, marked as followed and moved between the pager's two lists.
 */
package com.elmeren.jqz.ui.memberManagement.memberBirthdayNotice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.HomeFragment
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.dialog
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.TimingMessageRecordsActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home bell's task dialog and the birthday notice it leads to. */
@RunWith(RobolectricTestRunner::class)
class BirthdayNoticeTest {

    /**
     * Holds the stubbed backend and the login; each test registers its answers on it before
     * starting the screen that asks for them.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Two members share the same birth timestamp, and only M1 carries a phone and openid. The same
     * list answers both follow states, so each page starts with these two rows.
     */
    private val members = """[{"xid":1,"customerId":"M1","customerName":"张三","sex":"女","brithDate":946728000000,"brithYear":2000,
        "phone":"13900000001","openid":"o1"},{"xid":2,"customerId":"M2","customerName":"钱七","sex":"男","brithDate":946728000000,
        "brithYear":2000}]"""

    /** Main with the member-management function, the backend answering what Main asks at start. */
    private fun main(): MainActivity {
        // Every request that MainActivity and its home tab make at start is answered before the
        // activity starts.
        app.logIn()
        app.answer("jop-wx-web/otherPermission/getOtherPermissions2", """[{"otherCode":"memberManagement"}]""")
        app.answer("app/jopBind/getJopAccountPermissions", """{"deviceLock":"N","geofenceStatus":"0"}""")
        app.answer("app/home/getHomeIconSort", """{"homeIconSort":["sale_query"],"banner":[]}""")
        app.answer("app/user/accountinfo", AppRule.ACCOUNT)
        app.answer("app/memberManagerment/getMemberManagerPermission", "{}")
        app.answer("jop-wx-web/onlineQuery/getJmpVersion", """{"jmpVersion":"2.9"}""")
        app.answer("app/user/changePushInfo")
        app.answer("company-web/news/queryNewsInfoPage", """{"records":[],"curPage":1,"totalPage":1}""")
        app.answer("app/user/isEffectiveSaler", "1")
        // The two task values, 2 and 3, are what the bell's dialog shows per row and what the home
        // badge adds up.
        app.answer("app/remindInfo/remindListCount", """[{"name":"会员生日提醒","type":"memBirthDayRemind","value":2},
            {"name":"定时消息","type":"numberOfScheduledMessages","value":3}]""")
        val main = Screens.start(MainActivity::class.java)
        // Seeing the permissions request shows that Main has begun its start-up calls; callers
        // then poll for the views they need.
        Screens.waitUntil("the permissions") { app.backend.lastRequest("jop-wx-web/otherPermission/getOtherPermissions2") != null }
        return main
    }

    @Test
    fun theBellListsTheUnhandledTasks() {
        val main = main()
        var home: HomeFragment? = null
        // The home fragment may be attached before it is visible, so the lookup is retried until a
        // visible one is found.
        Screens.waitUntil("the home tab") {
            home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.isVisible }
            home != null
        }
        // The condition never holds, so this waits out the full 1000 ms, letting the home tab's
        // start-up replies settle before the bell is clicked.
        Screens.waitFor(1000) { false }
        home!!.requireView().findViewById<View>(R.id.iv_right_1).performClick()
        // Clicking the bell asks for the count again; waiting for that request keeps the dialog
        // lookup from running ahead of it.
        app.waitForRequest("app/remindInfo/remindListCount")

        // The task dialog is found by its fragment tag, messageList.
        val tasks = dialog(main, "messageList")
        val list = tasks.requireView().findViewById<RecyclerView>(R.id.rv_dialog_message_task_dialog)
        Screens.waitUntil("the tasks") { list.rows().size == 2 }
        assertEquals(listOf("会员生日提醒", "定时消息"), list.rows().map { it.text(R.id.tv_message_title) })
        // Each count is the value field of the remindListCount answer with an "x " prefix.
        assertEquals(listOf("x 2", "x 3"), list.rows().map { it.text(R.id.tv_message_count) })
        // The home badge shows the sum of the task values: 2 + 3 = 5.
        Screens.waitUntil("the badge") { home!!.requireView().findViewById<TextView>(R.id.tvMessageCount).text.toString() == "5" }

        // Row order follows the answer: index 1 is the scheduled-message task and opens
        // TimingMessageRecordsActivity, and index 0 opens the birthday notice.
        list.rows()[1].performClick()
        Screens.started(TimingMessageRecordsActivity::class.java)
        list.rows()[0].performClick()
        Screens.started(MemberBirthdayNoticeActivity::class.java)
    }

    @Test
    fun aMemberIsMarkedFollowed() {
        app.logIn()
        app.answer("app/remindInfo/nDayFollowMemberList", members)
        app.answer("app/remindInfo/updateIsFollow")
        // The notice screen is started on its own, so only the member list and the follow update
        // need answers.
        val notice = Screens.start(MemberBirthdayNoticeActivity::class.java)
        val pager = notice.findViewById<ViewPager>(R.id.vp_activity_member_birthday_notice)
        // Each ViewPager page is a RecyclerView, and both exist only once the pager has two
        // children.
        Screens.waitUntil("both pages") { pager.childCount == 2 }
        val pages = (0 until 2).map { pager.getChildAt(it) as RecyclerView }
        Screens.waitUntil("both lists") { pages.all { it.rows().size == 2 } }
        // The two lists are asked for separately: to follow ("N") and followed ("Y").
        val asked = app.backend.requests().filter { it.path == "app/remindInfo/nDayFollowMemberList" }
            .map { JSONObject(it.body).getString("isFollow") }.sorted()
        // Sorting makes the check independent of which page asks first.
        assertEquals(listOf("N", "Y"), asked)
        // The birth timestamp is shown as a formatted date after a label.
        assertEquals("生日：2000年01月01日", pages[0].rows()[0].text(R.id.tv_item_activity_member_birthday_notice_birthday))

        // Nothing picked: nothing is sent.
        notice.tap(R.id.tv_activity_member_birthday_notice)
        // With no member checked, tapping the button sends no update request.
        assertEquals(null, app.backend.lastRequest("app/remindInfo/updateIsFollow"))

        // This checks 钱七 (row 1, customerId M2, xid 2) on the to-follow page; the check image's
        // enabled state shows that the member is picked.
        pages[0].rows()[1].findViewById<View>(R.id.rl_item_activity_member_birthday_notice_check_box).performClick()
        Screens.waitUntil("the check") { pages[0].rows()[1].findViewById<View>(R.id.iv_item_activity_member_birthday_notice_check_box).isEnabled }
        notice.tap(R.id.tv_activity_member_birthday_notice)
        app.waitForRequest("app/remindInfo/updateIsFollow")
        // The update body is an array with one object per picked member.
        val sent = JSONArray(app.backend.lastRequest("app/remindInfo/updateIsFollow")!!.body)
        assertEquals(1, sent.length())
        with(sent.getJSONObject(0)) {
            assertEquals("M2", getString("customerId"))
            // id carries the member's xid, and customerId carries M2.
            assertEquals(2, getInt("id"))
            assertEquals("Y", getString("isFollow"))
            assertEquals("BRT", getString("followType"))
        }
        // The member moves to the followed list, first.
        Screens.waitUntil("the move") { pages[0].rows().size == 1 && pages[1].rows().size == 3 }
        // Both pages were filled from the same answer, so the followed page now holds the moved 钱七
        // first and then its own two original rows.
        assertEquals("钱七", pages[1].rows()[0].text(R.id.tv_item_activity_member_birthday_notice_name))

        // On the followed tab the button marks members not followed.
        pager.currentItem = 1
        // Switching tabs relabels the single action button; the label is polled until the change
        // shows.
        Screens.waitUntil("the followed tab") {
            notice.findViewById<TextView>(R.id.tv_activity_member_birthday_notice).text.toString() == "标记未跟进"
        }
    }
}
