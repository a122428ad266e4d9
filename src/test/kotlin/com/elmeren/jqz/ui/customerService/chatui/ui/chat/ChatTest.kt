/*
 * Drives the customer chat screen under Robolectric against a scripted backend, then checks both
 * what the message list shows and the JSON bodies the backend received. openChat logs in, marks
 * the user online, scripts every chat endpoint and builds the activity with a customer bean. It
 * also stores the shared `screen` controller, which the @After method closes. The rows, texts and
 * send helpers read and drive the list and the input. sent picks recorded send requests by message
 * type, and findFirst and findAll search view trees for the panels built inside the view pager.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerService.ChatData
import com.elmeren.jqz.ui.memberManagement.quickMessage.QuickMessageActivity
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.repo.Repository
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean
import com.lwkandroid.imagepicker.data.ImageBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A conversation with a WeChat customer, opened from the conversation list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ChatTest {

    /**
     * A new rule for each test; openChat and the tests use its logIn, backend and ok.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Read afresh on each access, so the history's createTime values are 30 and 60 seconds before
     * the moment openChat runs.
     */
    private val now get() = System.currentTimeMillis()

    /**
     * The answers are scripted before setup() so that any request made while the activity is
     * created, started and resumed already finds its answer.
     */
    private fun openChat(): ChatActivity {
        app.logIn()
        // Online status "0" lets a send go straight out; the blank-message test later saves "1" to
        // get the go-online prompt instead.
        Repository.getInstance().saveOfflineStatus("0")
        with(app.backend) {
            answer("chat-web/bSet/getCustomerSerInfo", app.ok(ChatData.CUSTOMER_SERVICE))
            // The answer lists m2 (30 s ago) before m1 (60 s ago), yet the history checks expect
            // m1's text first, so the list must come out oldest first.
            answer("chat-web/bChat/chatDetail", app.ok("""{"pageNum":1,"pages":1,"pageSize":10,"total":2,"list":[
                {"msgId":"m2","msgType":"text","texts":"有的，您看看","createTime":${now - 30_000},"opercode":"kf01","isReceive":1},
                {"msgId":"m1","msgType":"text","texts":"请问有足金手镯吗","createTime":${now - 60_000},"opercode":"c_oWang","isReceive":1}]}"""))
            // Sending text and files, marking read and ending the session all succeed unless a
            // test answers the same path again, as the resend test does.
            answer("chat-web/b/chat/sendChat", app.ok("""{"msgId":""}"""))
            answer("chat-web/b/chat/sendChatFile", app.ok("""{"msgId":""}"""))
            answer("chat-web/bChat/fileRead", app.ok())
            answer("chat-web/bChat/chatOff", app.ok())
        }
        // The customer bean sent as "data"; its 王女士 is the expected title and oWang is the id the
        // detail and end-session bodies must contain.
        val wang = MessageDataBean.DataBean.ChatRecordsBean(null, null, null, "王女士", "oWang")
        // setup() runs create, start, resume and visible; the controller is kept so leave() can
        // close it and the unbind test can drive the rest of the lifecycle.
        screen = Robolectric.buildActivity(ChatActivity::class.java, Intent(Screens.app, ChatActivity::class.java).putExtra("key", "0").putExtra("data", wang)).setup()
        return screen.get()
    }

    /**
     * Set only by openChat; leave() checks isInitialized because the timed-message test opens a
     * different screen and never sets it.
     */
    private lateinit var screen: ActivityController<ChatActivity>

    /** The chat is left, as it is before another opens (an open chat takes the messages posted to EventBus). */
    @After
    fun leave() {
        if (::screen.isInitialized) screen.close()
    }

    private fun ChatActivity.rows(): List<View> = findViewById<RecyclerView>(R.id.chat_list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Rows without a chat_item_text view are dropped, so the result holds only text bubbles, in
     * child order.
     */
    private fun ChatActivity.texts() = rows().mapNotNull { it.findViewById<TextView>(R.id.chat_item_text)?.text?.toString() }

    /**
     * Types into the input and clicks the send button as a user would, so the screen's own rules
     * (blank text, offline status) decide what happens.
     */
    private fun ChatActivity.send(text: String) {
        findViewById<EditText>(R.id.edit_text).setText(text)
        findViewById<View>(R.id.emotion_send).performClick()
    }

    /**
     * Every recorded request whose path ends with b/chat/sendChat, parsed and kept when msgType
     * matches; sendChatFile requests never match that ending. After one failed and one repeated
     * send of 在吗, sent("text") holds two bodies for it.
     */
    private fun sent(type: String) = app.backend.requests().filter { it.path.endsWith("b/chat/sendChat") }
        .map { JSONObject(it.body) }.filter { it.optString("msgType") == type }

    @Test
    fun historyLoadsAndTextsEmojisAndImagesAreSent() {
        val chat = openChat()
        // Exactly the two history texts, older first.
        Screens.waitUntil("the history") { chat.texts() == listOf("请问有足金手镯吗", "有的，您看看") }
        assertEquals("王女士", chat.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The detail request must name the customer by the id from the bean.
        with(JSONObject(app.backend.lastRequest("chat-web/bChat/chatDetail")!!.body)) { assertTrue(toString().contains("oWang")) }

        chat.send("明天到店")
        Screens.waitUntil("the text sent") { sent("text").any { it.getString("texts") == "明天到店" } }
        // The newest row is last; its status text must become 已发送 once the send is answered.
        Screens.waitUntil("shown as sent") { chat.rows().last().findViewById<TextView>(R.id.chat_item_status)?.text?.toString() == "已发送" }
        // A successful send empties the input.
        assertEquals("", chat.findViewById<EditText>(R.id.edit_text).text.toString())

        // An emoji from the emoji panel goes into the input and out with the text.
        chat.findViewById<View>(R.id.emotion_button).performClick()
        // Held outside the lambda because the emoji grid exists in the view pager only after the
        // emoji button is clicked, so it is searched for until a shown one turns up.
        var panel: GridView? = null
        Screens.waitUntil("the emoji panel") { panel = chat.findViewById<View>(R.id.viewpager).findFirst(GridView::class.java); panel != null }
        val grid = panel!!
        // Clicks the first emoji; when the grid has no laid-out child, getChildAt(0) is null and
        // the grid view itself is passed as the clicked view.
        grid.performItemClick(grid.getChildAt(0) ?: grid, 0, 0)
        assertEquals("\uD83D\uDE00", chat.findViewById<EditText>(R.id.edit_text).text.toString())
        chat.findViewById<View>(R.id.emotion_send).performClick()
        Screens.waitUntil("the emoji sent") { sent("text").any { it.getString("texts") == "\uD83D\uDE00" } }

        // An image picked from the function panel goes as a file.
        val picture = File(Screens.app.cacheDir, "ring.jpg").apply {
            // A real 40×40 JPEG in the cache dir, so the picked path points at a readable image.
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        chat.findViewById<View>(R.id.emotion_add).performClick()
        // The function panel also sits in the view pager; findAll keeps only shown views with that
        // id, and the first is used.
        val functions = chat.findViewById<View>(R.id.viewpager).findAll(R.id.rvFunction).first() as RecyclerView
        functions.getChildAt(0).performClick()
        // The first function item starts an activity for a result, which the shadow records so the
        // result can be fed back.
        val pick = shadowOf(chat).nextStartedActivityForResult
        // RESULT_OK with ImageBeans holding the one file, in the shape a picker returns.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ImageBeans", arrayListOf(ImageBean(picture.absolutePath))))
        Screens.waitUntil("the image sent") { app.backend.lastRequest("chat-web/b/chat/sendChatFile") != null }
        // The file send body must mention image.
        assertTrue(app.backend.lastRequest("chat-web/b/chat/sendChatFile")!!.body.contains("image"))
    }

    @Test
    fun aTimedMessageIsCancelledForItsMember() {
        app.logIn()
        app.backend.answer("app/batchOp/cancelMemberTask", app.ok())
        // Extras flag, key (a time a day ahead), index and data; the cancel body must carry index
        // as id and data as memberId.
        val dialog = Screens.start(com.elmeren.jqz.ui.memberManagement.dialog.EditTimeDialogActivity::class.java,
            Intent(Screens.app, com.elmeren.jqz.ui.memberManagement.dialog.EditTimeDialogActivity::class.java)
                .putExtra("flag", "m9").putExtra("key", "${now + 86_400_000}").putExtra("index", "T9").putExtra("data", "M1"))
        dialog.findViewById<View>(R.id.tv_dialog_edit_timer_task_time_cancel).performClick()
        Screens.waitUntil("the cancel") { app.backend.lastRequest("app/batchOp/cancelMemberTask") != null }
        with(JSONObject(app.backend.lastRequest("app/batchOp/cancelMemberTask")!!.body)) {
            assertEquals("T9", getString("id"))
            assertEquals("M1", getString("memberId"))
        }
    }

    @Test
    fun aFailedMessageIsResent() {
        val chat = openChat()
        Screens.waitUntil("the history") { chat.texts().size == 2 }
        // From here on, sends are answered with code 1 and null data.
        app.backend.answer("chat-web/b/chat/sendChat", """{"code":1,"msg":"发送失败","data":null}""")
        chat.send("在吗")
        // The failed send shows the fail marker on the newest row.
        Screens.waitUntil("the failure shown") { chat.rows().last().findViewById<View>(R.id.chat_item_fail)?.visibility == View.VISIBLE }

        // Sends succeed again before the marker is clicked.
        app.backend.answer("chat-web/b/chat/sendChat", app.ok("""{"msgId":""}"""))
        chat.rows().last().findViewById<View>(R.id.chat_item_fail).performClick()
        Screens.waitUntil("sent again") { chat.rows().last().findViewById<TextView>(R.id.chat_item_status)?.text?.toString() == "已发送" }
        val attempts = sent("text").filter { it.getString("texts") == "在吗" }
        assertEquals(2, attempts.size)
        // The resend reuses the first attempt's msgId, so both bodies name one message rather than
        // two.
        assertEquals(attempts[0].getString("msgId"), attempts[1].getString("msgId"))
    }

    @Test
    fun aMessageIsCopiedAndAFreshOwnMessageDeleted() {
        val chat = openChat()
        Screens.waitUntil("the history") { chat.texts().size == 2 }
        chat.send("价格是多少")
        Screens.waitUntil("sent") { sent("text").isNotEmpty() }
        Screens.waitUntil("shown") { chat.texts().size == 3 }

        // The customer's message can be copied, not deleted.
        chat.rows()[0].performLongClick()
        // The long-press options are a popup window; the one the shadow application recorded last
        // is read.
        var options = shadowOf(Screens.app).latestPopupWindow?.contentView!!
        // Row 0 is the customer's message, so delete is hidden for it.
        assertEquals(View.GONE, options.findViewById<View>(R.id.tv_pop_chat_item_options_delete).visibility)
        options.findViewById<View>(R.id.tv_pop_chat_item_options_copy).performClick()
        val clipboard = Screens.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("请问有足金手镯吗", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A message of mine sent just now can be deleted.
        chat.rows()[2].performLongClick()
        options = shadowOf(Screens.app).latestPopupWindow?.contentView!!
        options.findViewById<View>(R.id.tv_pop_chat_item_options_delete).performClick()
        // After the delete only the two history texts remain.
        Screens.waitUntil("deleted") { chat.texts() == listOf("请问有足金手镯吗", "有的，您看看") }
        assertTrue(app.backend.lastRequest("chat-web/bChat/fileRead") != null)
    }

    @Test
    fun theSessionEndsAndQuickMessagesFillTheInput() {
        val chat = openChat()
        Screens.waitUntil("the history") { chat.texts().size == 2 }

        chat.findViewById<View>(R.id.iv_quick_message).performClick()
        // The quick-message button must start QuickMessageActivity for a result.
        val quick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(QuickMessageActivity::class.java.name, quick.intent.component!!.className)
        val message = QuickMessageListBean.Bean().apply { content = "您好，欢迎光临" }
        // The result carries a bean under quickMessage, and its content fills the input.
        shadowOf(chat).receiveResult(quick.intent, Activity.RESULT_OK, Intent().putExtra("quickMessage", message))
        assertEquals("您好，欢迎光临", chat.findViewById<EditText>(R.id.edit_text).text.toString())

        // Ending the session takes three clicks: the title-bar menu, the close item in its popup,
        // then the right button of the confirm dialog.
        chat.findViewById<View>(R.id.ivTitleBarRight).performClick()
        shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_pop_chat_main_filter_close).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm_cancel_right).performClick()
        Screens.waitUntil("the session ended") { chat.isFinishing }
        // The chatOff body must name the customer id.
        assertTrue(app.backend.lastRequest("chat-web/bChat/chatOff")!!.body.contains("oWang"))
    }

    @Test
    fun aBlankMessageIsRefusedAndOfflineSendingAsksToGoOnline() {
        val chat = openChat()
        Screens.waitUntil("the history") { chat.texts().size == 2 }
        // Cleared first so the toast read after the blank send can only come from it.
        Screens.clearToast()
        chat.send("   ")
        Screens.waitFor(1000) { Screens.toast() != null }
        // Spaces alone count as blank, so nothing is sent and this toast shows.
        assertEquals("不能发送空白消息", Screens.toast())

        // Now offline, so a send opens the confirm prompt instead of sending.
        Repository.getInstance().saveOfflineStatus("1")
        chat.send("您好")
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("你现在处于离线状态，是否要上线？",
            prompt.findViewById<TextView>(R.id.tv_dialog_confirm_cancel_content).text.toString())
        app.backend.answer("chat-web/bSet/onLineSet", app.ok())
        // Confirming the prompt sends onLineSet.
        prompt.findViewById<View>(R.id.tv_dialog_confirm_cancel_right).performClick()
        Screens.waitUntil("online") { app.backend.lastRequest("chat-web/bSet/onLineSet") != null }
        // The condition is never true, so the whole time passes before checking that no text went
        // out, even after going online.
        Screens.waitFor(1500) { false }
        assertTrue(sent("text").isEmpty())
    }

    @Test
    fun backFirstClosesTheEmojiPanelThenTheChat() {
        val chat = openChat()
        Screens.waitUntil("the history") { chat.texts().size == 2 }
        chat.findViewById<View>(R.id.emotion_button).performClick()
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.emotion_layout).visibility)

        // The first back press only hides the emoji panel; the second finishes the screen.
        chat.onBackPressed()
        assertEquals(View.GONE, chat.findViewById<View>(R.id.emotion_layout).visibility)
        assertTrue(!chat.isFinishing)
        chat.onBackPressed()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun leavingTheChatUnbindsItsMessageService() {
        val chat = openChat()
        Screens.waitUntil("the history") { chat.texts().size == 2 }
        // The shared controller takes the activity through pause, stop and destroy.
        screen.pause().stop().destroy()
        // The connection is recognised by its enclosing class, so the check needs a class declared
        // inside ChatActivity among the unbound connections.
        assertTrue(shadowOf(Screens.app).unboundServiceConnections.any { it.javaClass.enclosingClass == ChatActivity::class.java })
    }

    /**
     * Depth-first, a view before its children; a view matches only when it is of the type and
     * shown, so views under hidden pages are skipped, and null comes back when nothing matches.
     */
    private fun <T : View> View.findFirst(type: Class<T>): T? {
        if (type.isInstance(this) && isShown) return type.cast(this)
        return (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findFirst(type) } }
    }

    /**
     * Collects every shown view with the id in depth-first order, each view before its
     * descendants; children of a hidden view are still visited but, not being shown themselves,
     * never match.
     */
    private fun View.findAll(id: Int): List<View> {
        val own = if (this.id == id && isShown) listOf(this) else emptyList()
        return own + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findAll(id) } }.orEmpty())
    }
}
