/*
 * Opens the system notices of type ASN from the Flutter message page and follows both kinds of
 * notice. The list request nests its filter under data: the notice type and the logged-in clerk. A
 * notice with a count and no customer leads to MemberVagueSearchActivity, which is queried by that
 * notice's id. One with openid and customerId opens ChatActivity directly. Activities started from
 * there are only inspected through their intents, via Screens.started.
 */
package com.elmeren.jqz.ui.memberManagement.systemNotice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_SYSTEM_MESSAGE_CONTENT
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberVagueSearch.MemberVagueSearchActivity
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The system notices of one type, opened from the Flutter message page: several members allotted, or one to chat with. */
@RunWith(RobolectricTestRunner::class)
class SystemNoticeTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun allottedMembersAreListedAndOneIsChattedWith() {
        app.logIn()
        // Notice 11 has only a member count in msgContent; notice 12 also names one customer with
        // openid o5, and that difference decides where a click leads.
        app.answer("app/notify/querySysType", """{"list":[
            {"id":11,"msgType":"ASN","msgContent":"{\"title\":\"会员分配提醒\",\"num\":3}","msgTime":1700000000000},
            {"id":12,"msgType":"ASN","msgContent":"{\"title\":\"会员分配提醒\",\"num\":1}","openid":"o5","customerId":"M5","nickName":"赵六","msgTime":1700000100000}],
            "pageNum":1,"pages":1,"total":2}""")
        app.answer("app/member/queryMemberList", page("""{"memberId":"M7","name":"孙七","remarkName":"孙七"}""", """{"memberId":"M8","name":"周八","remarkName":"周八"}"""))
        openPage(FLUTTER_URL_SYSTEM_MESSAGE_CONTENT, mapOf("sysMsgType" to "ASN", "sysMsgTitle" to "会员分配"))
        val notices = Screens.follow(SystemNoticeActivity::class.java)
        app.waitForRequest("app/notify/querySysType")
        with(app.body("app/notify/querySysType").getJSONObject("data")) {
            assertEquals("ASN", getString("sysMsgType"))
            assertEquals("S001", getString("clerkId"))
        }
        val list = notices.findViewById<RecyclerView>(R.id.rv_activity_system_notice)
        Screens.waitUntil("the notices") { list.rows().size == 2 }
        assertEquals("会员分配提醒", list.rows()[0].text(R.id.tv_item_activity_system_notice_title))

        // Three members allotted: their list.
        list.rows()[0].performClick()
        val members = Screens.follow(MemberVagueSearchActivity::class.java)
        app.waitForRequest("app/member/queryMemberList")
        // The member list is asked for by the clicked notice's id, 11, sent as a string.
        assertEquals("11", app.body("app/member/queryMemberList").getString("messageId"))
        assertEquals(View.VISIBLE, members.findViewById<View>(R.id.rl_title).visibility)
        // Header rows sit between members, so members are matched by name below rather than by
        // counting every row.
        val rows = Screens.find(members.findViewById<View>(R.id.rv_member), RecyclerView::class.java)!!
        // Under their index letters.
        Screens.waitUntil("the members") { rows.rows().count { r -> Screens.texts(r).any { it == "孙七" || it == "周八" } } == 2 }
        rows.rows().first { "孙七" in Screens.texts(it) }.findViewById<View>(R.id.content).performClick()
        // Clicking a member's content starts its details screen with that member as a parcelable
        // extra.
        assertEquals("M7", Screens.started(MemberDetailsActivity::class.java).getParcelableExtra<MemberListLiteBean>("data")!!.memberId)

        // One member: the chat with them.
        list.rows()[1].performClick()
        val chat = Screens.started(ChatActivity::class.java)
        // The chat is opened with key 3 and a chat record built from the notice, carrying its
        // openid and customerType C.
        assertEquals("3", chat.getStringExtra("key"))
        with(chat.getParcelableExtra<MessageDataBean.DataBean.ChatRecordsBean>("data")!!) {
            assertEquals("o5", openId)
            assertEquals("C", customerType)
        }
    }
}
