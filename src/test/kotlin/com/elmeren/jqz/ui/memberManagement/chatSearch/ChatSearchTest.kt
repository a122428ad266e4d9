/*
 * Tests the chat search reached from one member's chat. A keyword search opens a result list, and
 * picking a message there posts its id on EventBus for the chat to scroll to. A calendar marks the
 * days that have messages, and picking one searches that day. Category entries open an SMS list
 * and an image grid. Each screen's request is checked for its params. The Found subscriber records
 * every ChatSearchDataEvent; search registers it only once because one test opens the screen
 * twice, and it is unregistered after each test.
 */
package com.elmeren.jqz.ui.memberManagement.chatSearch

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerService.chatui.ui.activity.FullImageActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatSearchDataEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Searching one member's chat (from the chat's function panel): by keyword, by date, by category, its images. */
@RunWith(RobolectricTestRunner::class)
class ChatSearchTest {

    @get:Rule
    val app = AppRule()

    /** Receives the message the chat is to scroll to. */
    class Found {
        // Message ids in the order the events arrive; null ids are kept too.
        val msgIds = mutableListOf<String?>()
        @Subscribe
        fun on(event: ChatSearchDataEvent) { msgIds.add(event.msgId) }
    }

    private val found = Found()

    @After
    fun unregister() = EventBus.getDefault().unregister(found)

    private fun search(): ChatSearchActivity {
        app.logIn()
        // EventBus throws when a subscriber registers twice, so the check lets search be called
        // again within one test.
        if (!EventBus.getDefault().isRegistered(found)) EventBus.getDefault().register(found)
        // The key extra is the value that the screen's requests send as openid.
        return Screens.start(ChatSearchActivity::class.java, Intent(Screens.app, ChatSearchActivity::class.java)
            .putExtra("data", "张三").putExtra("flag", "M1").putExtra("key", "o1"))
    }

    /**
     * This envelope has a pages field and no pageSize, unlike MemberScreens.page.
     */
    private fun messages(vararg rows: String) = """{"list":[${rows.joinToString(",")}],"pageNum":1,"pages":1,"total":${rows.size}}"""

    /**
     * Taps the category entry whose title is [title]; throws if none matches.
     */
    private fun ChatSearchActivity.category(title: String) =
        findViewById<RecyclerView>(R.id.rv_activity_chat_search).rows().first { it.text(R.id.tv_item_activity_chat_search) == title }.performClick()

    @Test
    fun aMessageIsFoundByKeywordOrByDate() {
        app.answer("chat-web/bChat/chatDetail", messages("""{"msgId":"c7","msgType":"text","texts":"足金手镯还有吗","nickName":"张三","createTime":1700000000000}"""))
        val search = search()
        search.findViewById<EditText>(R.id.et_activity_chat_search_input).apply { setText("手镯"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // The result screen is started for a result, so it is taken from the pending start and
        // launched by hand.
        val started = shadowOf(search).nextStartedActivityForResult
        val result = Screens.start(ChatSearchResultActivity::class.java, started.intent)
        app.waitForRequest("chat-web/bChat/chatDetail")
        // The search terms sit under params, not at the top level of the body.
        with(app.body("chat-web/bChat/chatDetail").getJSONObject("params")) {
            assertEquals("手镯", getString("kw"))
            assertEquals("o1", getString("openid"))
        }
        val list = result.findViewById<RecyclerView>(R.id.rv_activity_chat_search)
        Screens.waitUntil("the message") { list.rows().size == 1 }
        assertEquals("足金手镯还有吗", list.rows()[0].text(R.id.tv_item_chat_search_content))
        list.rows()[0].performClick()
        assertEquals(listOf<String?>("c7"), found.msgIds)
        assertTrue(result.isFinishing)
        // Handing the result back with no data makes the search screen close as well.
        shadowOf(search).receiveResult(started.intent, shadowOf(result).resultCode, null)
        assertTrue(search.isFinishing)

        // By date: the days with messages are marked on the calendar; one is picked.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        app.answer("chat-web/memberChat/queryChatDate", """{"chatDateList":["$today"]}""")
        val again = search()
        again.category("日期")
        val dates = Screens.start(ChatSearchDateActivity::class.java, shadowOf(again).nextStartedActivityForResult.intent)
        app.waitForRequest("chat-web/memberChat/queryChatDate")
        assertEquals("o1", app.body("chat-web/memberChat/queryChatDate").getString("openid"))
        val months = dates.findViewById<RecyclerView>(R.id.rv_activity_chat_search_date)
        // The calendar shows the day without a leading zero: a day part of 05 becomes 5.
        val day = today.substring(8).trimStart('0')
        // The month header reads the year, 年, the two-digit month and 月.
        Screens.waitUntil("this month") { months.rows().any { it.text(R.id.tv_item_search_date_parent) == today.substring(0, 4) + "年" + today.substring(5, 7) + "月" } }
        val month = months.rows().first { it.text(R.id.tv_item_search_date_parent).endsWith(today.substring(5, 7) + "月") }
        month.findViewById<RecyclerView>(R.id.rv_item_search_date_parent).rows().first { it.text(R.id.tv_item_search_date_child) == day }.performClick()
        // Picking a day reuses the chatDetail search, now with a startTime that begins with the
        // picked day.
        Screens.waitUntil("the day's messages") { app.body("chat-web/bChat/chatDetail").getJSONObject("params").optString("startTime").startsWith(today) }
        // The scripted chatDetail answer still holds c7, so its first message is handed on as the
        // second event.
        Screens.waitUntil("the first message handed on") { found.msgIds.size == 2 }
        assertEquals("c7", found.msgIds[1])
        // The date screen reports success to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(dates).resultCode)
    }

    @Test
    fun categoriesAndImagesAreListed() {
        app.answer("chat-web/bChat/chatDetail", messages(
            """{"msgId":"s1","msgType":"sms","texts":"新品到店","createTime":1700000000000}""",
            """{"msgId":"s2","msgType":"sms","texts":"会员日九折","createTime":1700000100000}"""))
        val search = search()
        // The 发短信 entry searches by msgType sms.
        search.category("发短信")
        val sms = Screens.follow(ChatSearchSystemMessageActivity::class.java)
        app.waitForRequest("chat-web/bChat/chatDetail")
        assertEquals("sms", app.body("chat-web/bChat/chatDetail").getJSONObject("params").getString("msgType"))
        val list = sms.findViewById<RecyclerView>(R.id.rv_activity_refresh_recycler)
        Screens.waitUntil("the SMS") { list.rows().size == 2 }
        // Rows keep the order of the answer's list.
        assertEquals(listOf("新品到店", "会员日九折"), list.rows().map { it.text(R.id.tv_item_chat_system_message_send_bottom) })

        // A new answer is scripted before the tap, so the image search gets image messages.
        app.answer("chat-web/bChat/chatDetail", messages(
            """{"msgId":"i1","msgType":"image","texts":"http://img.example/1.jpg","createTime":1700000000000}""",
            """{"msgId":"i2","msgType":"image","texts":"http://img.example/2.jpg","createTime":1700000100000}"""))
        search.category("图片")
        val images = Screens.follow(ImageGridListActivity::class.java)
        // The wait checks the image request itself, because until it is sent the sms request is
        // still the last one to chatDetail.
        Screens.waitUntil("the image search") { app.body("chat-web/bChat/chatDetail").getJSONObject("params").optString("msgType") == "image" }
        val grid = images.findViewById<RecyclerView>(R.id.rv_activity_image_grid)
        Screens.waitUntil("the images") { grid.rows().size == 2 }
        grid.rows()[1].performClick()
        // Only checks that tapping an image started FullImageActivity.
        Screens.started(FullImageActivity::class.java)
    }
}
