/*
 * A Robolectric test covers the member-management message tab. The chat list answer holds three
 * chats, and the test checks their order, their unread counts and the tab badge, then pins one
 * chat and opens another. Pinned chats (topState 1) come first. The badge adds the chats' unread
 * counts to the system-notice count. Each action is checked both by the request it sends and by
 * the list or badge it leaves.
 */
package com.elmeren.jqz.ui.memberManagement.messageListFragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message tab of member management: chats with their unread counts, pinned ones first. */
@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun chatsShowUnreadCountsAndOneIsPinned() {
        app.logIn()
        app.answer("app/fans/fansPermissions", "{}")
        // There are three system notices; with chats holding 2, 5 and 0 unread messages, the badge
        // reads 3 + 7 = 10.
        app.answer("app/notify/queryUnreadCount", "3")
        // page() wraps the three chats as a paged answer.
        app.answer("chat-web/memberChat/chatList", page(
            """{"openid":"o1","memberId":"M1","nickName":"张三","texts":"你好","notRead":2,"topState":"0"}""",
            """{"openid":"o2","memberId":"M2","nickName":"李四","texts":"在吗","notRead":5,"topState":"1"}""",
            """{"openid":"o3","memberId":"M3","nickName":"王五","texts":"谢谢","notRead":0,"topState":"0"}"""))
        app.answer("chat-web/bChat/setRemark")
        val management = Screens.start(MemberManagementActivity::class.java)
        // The presenter shows the message tab once it has started.
        Screens.waitUntil("the chats") { management.findViewById<RecyclerView>(R.id.rv_message)?.let { it.adapter != null && it.rows().size == 3 } == true }
        val list = management.findViewById<RecyclerView>(R.id.rv_message)
        // 李四 has topState 1 and is moved ahead of the other two, which keep the order of the
        // answer.
        assertEquals(listOf("李四", "张三", "王五"), list.rows().map { it.text(R.id.tv_name) })
        // A zero unread count hides its badge.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), list.rows().map { it.findViewById<View>(R.id.tv_unread_count).visibility })
        assertEquals("5", list.rows()[0].text(R.id.tv_unread_count))
        Screens.waitUntil("the notices' count") { management.findViewById<TextView>(R.id.tv_system_notice_count).text.toString() == "3" }
        // The tab's badge counts the chats' unread messages and the system notices.
        val badge = management.findViewById<TextView>(R.id.tv_activity_member_list_bottom_msg_count)
        Screens.waitUntil("the badge") { badge.text.toString() == "10" }

        // Pinning 王五 sends its state and moves it up.
        list.rows()[2].findViewById<View>(R.id.tv_stick_up).performClick()
        app.waitForRequest("chat-web/bChat/setRemark")
        with(app.body("chat-web/bChat/setRemark")) {
            assertEquals("o3", getString("openid"))
            assertEquals("1", getString("topState"))
        }
        // The newly pinned 王五 goes after 李四, which was pinned already, and ahead of 张三.
        Screens.waitUntil("王五 pinned") { list.rows().map { it.text(R.id.tv_name) } == listOf("李四", "王五", "张三") }
        // The pinned row's button now offers to unpin.
        assertEquals("取消置顶", list.rows()[1].text(R.id.tv_stick_up))

        // Opening a chat reads it: the badge drops by its count.
        list.rows()[0].performClick()
        // Row 0 is 李四 with 5 unread messages; ChatActivity gets "3" in its key extra.
        assertEquals("3", Screens.started(ChatActivity::class.java).getStringExtra("key"))
        // Reading 李四's five messages drops the badge from 10 to 5.
        Screens.waitUntil("the badge") { badge.text.toString() == "5" }
    }
}
