/*
 * Exercises the batch SMS screen reached from the Flutter member list, and the quick-message
 * screens it opens, under Robolectric with a scripted backend. batchSms logs in, answers the SMS
 * balance, opens the Flutter page with two member ids and returns the started
 * MemberSendMessageActivity once it shows the balance; type then fills its editor. Each child
 * screen is started by hand from the intent its parent asked to start for a result. Its result is
 * then handed back with receiveResult, because every activity here is driven on its own. Request
 * bodies are read from the last call to each path, through app.body or app.backend.lastRequest.
 */
package com.elmeren.jqz.ui.memberManagement.sendMessage

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_BATCH_SEND_MSG
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.dialog
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.parceled
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.addQuickMessage.AddQuickMessageActivity
import com.elmeren.jqz.ui.memberManagement.quickMessage.QuickMessageActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

/** SMS to the members chosen on the Flutter member list, and the quick messages it can take text from. */
@RunWith(RobolectricTestRunner::class)
class SendMessageTest {

    @get:Rule
    val app = AppRule()

    private fun batchSms(): MemberSendMessageActivity {
        app.logIn()
        app.answer("app/commonApi/findSmsAccount", """{"count":"120"}""")
        // The member list passed to the Flutter route decides who the SMS goes to. M1 and M2
        // reappear as memberIdList in the send request and as 已选择2人 on screen.
        openPage(FLUTTER_URL_BATCH_SEND_MSG, mapOf("memberList" to listOf(mapOf("memberId" to "M1"), mapOf("memberId" to "M2"))))
        val sms = Screens.follow(MemberSendMessageActivity::class.java)
        // Waiting for the served balance of 120 makes sure the screen has finished its first load
        // before a test touches it.
        Screens.waitUntil("the remaining count") { sms.findViewById<TextView>(R.id.tv_remaining_msg_count).text.toString() == "120" }
        return sms
    }

    /**
     * Sets the text and moves the cursor to its end; the inserted field and the picked quick
     * message in the tests below both end up after the typed words.
     */
    private fun type(sms: Activity, text: String) = sms.findViewById<EditText>(R.id.ed_message_content).apply {
        setText(text); setSelection(text.length)
    }

    @Test
    fun anSmsIsTimedWithAnInsertedField() {
        app.answer("app/commonApi/checkContent")
        app.answer("app/batchOp/sendSms", """{"messageId":12}""")
        val sms = batchSms()
        // The notice comes first and is confirmed.
        val notice = dialog(sms, "prompt")
        assertTrue(Screens.texts(notice.requireView()).contains("温馨提示"))
        notice.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("已选择2人", sms.findViewById<TextView>(R.id.tv_send_person_count).text.toString())

        Screens.clearToast()
        // An empty editor is refused with a toast before any request is made.
        sms.tap(R.id.tv_send)
        Screens.waitUntil("the refusal") { Screens.toast() == "请输入短信内容" }

        type(sms, "尊敬的会员")
        // Five characters typed leave 195 of a 200-character limit; the next test types 201 and
        // sees -1.
        assertEquals("字数统计：5", sms.findViewById<TextView>(R.id.tv_number_of_words_count).text.toString())
        assertEquals("剩余字数：195", sms.findViewById<TextView>(R.id.tv_remaining_words_count).text.toString())
        sms.tap(R.id.tv_insert_data)
        val fields = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // Choosing the name field inserts the four-character placeholder [姓名], so the count rises
        // from 5 to 9.
        fields.rows().first { "姓名" in Screens.texts(it) }.performClick()
        assertEquals("尊敬的会员[姓名]", sms.findViewById<EditText>(R.id.ed_message_content).text.toString())
        assertEquals("字数统计：9", sms.findViewById<TextView>(R.id.tv_number_of_words_count).text.toString())

        // The content is checked by the backend.
        Screens.clearToast()
        // The content check posts the raw text, placeholder included, as contentRemark.
        sms.tap(R.id.tv_content_verify)
        app.waitForRequest("app/commonApi/checkContent")
        assertEquals("尊敬的会员[姓名]", app.body("app/commonApi/checkContent").getString("contentRemark"))
        Screens.waitUntil("the verdict") { Screens.toast() == "短信内容合法" }

        // Timed: without a time nothing goes; the picker's time is sent.
        sms.tap(R.id.btn_check_box_timing)
        // Ticking timing marks the box selected and opens a time picker, captured before the send
        // tap so it can be confirmed after the refusal.
        assertTrue(sms.findViewById<View>(R.id.iv_check_box_timing).isSelected)
        val picker = ShadowDialog.getLatestDialog()
        Screens.clearToast()
        sms.tap(R.id.tv_send)
        Screens.waitUntil("the refusal") { Screens.toast() == "请选择定时发送时间" }
        // No send request was logged, so the refusal happened before anything reached the backend.
        assertNull(app.backend.lastRequest("app/batchOp/sendSms"))
        // Confirming the picker with its default time supplies the time the send needs.
        picker.findViewById<View>(R.id.tv_pickerview_custom_time_finish).performClick()
        Screens.clearToast()
        sms.tap(R.id.tv_send)
        app.waitForRequest("app/batchOp/sendSms")
        with(app.body("app/batchOp/sendSms")) {
            assertEquals("尊敬的会员[姓名]", getString("contentRemark"))
            assertEquals("Y", getString("isTimer"))
            // memberIdList keeps the order of the Flutter memberList.
            assertEquals(listOf("M1", "M2"), getJSONArray("memberIdList").let { a -> (0 until a.length()).map { a.getString(it) } })
            assertEquals("C", getString("customerType"))
            assertEquals("Y", getString("msgType"))
            // S001 is the salerId the tests expect for the account set up by app.logIn.
            assertEquals("S001", getString("salerId"))
            // At least ten minutes ahead.
            val sendAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(getString("sendTime"))!!.time
            // The check leaves a minute of slack: with the clock at 12:00:00, a sendTime of
            // 12:10:00 passes because it is after 12:09:00.
            assertTrue(sendAt > System.currentTimeMillis() + 9 * 60_000)
        }
        Screens.waitUntil("the success") { Screens.toast() == "短信发送成功" }
        // A successful send finishes the editor.
        Screens.waitUntil("the screen to close") { sms.isFinishing }
    }

    @Test
    fun anSmsOverTheLimitIsRefused() {
        app.answer("app/batchOp/sendSms", """{"messageId":12}""")
        val sms = batchSms()
        // 201 characters, one over the limit, show -1 remaining and are refused on send; 200 are
        // accepted.
        type(sms, "尊".repeat(201))
        assertEquals("剩余字数：-1", sms.findViewById<TextView>(R.id.tv_remaining_words_count).text.toString())
        Screens.clearToast()
        sms.tap(R.id.tv_send)
        Screens.waitUntil("the refusal") { Screens.toast() == "短信内容字数超出上限，请删减部分内容" }
        type(sms, "尊".repeat(200))
        // Timing was never ticked here, so the 200-character send goes with isTimer N.
        sms.tap(R.id.tv_send)
        app.waitForRequest("app/batchOp/sendSms")
        assertEquals("N", app.body("app/batchOp/sendSms").getString("isTimer"))
    }

    /**
     * Served out of order: Q2 has sequence 2 and isPublic 0, Q1 has sequence 1 and isPublic 1; the
     * list is expected in sequence order, Q1 first.
     */
    private val quickMessages = """[{"id":"Q2","isPublic":0,"sequence":2,"content":"新品到店"},
        {"id":"Q1","isPublic":1,"sequence":1,"content":"会员日九折"}]"""

    @Test
    fun quickMessagesAreKeptAndOneIsPicked() {
        app.answer("app/shortcutInfoSet/queryApp", quickMessages)
        app.answer("app/shortcutInfoSet/addApp")
        app.answer("app/shortcutInfoSet/delApp")
        app.answer("app/batchOp/sendSms", """{"messageId":12}""")
        val sms = batchSms()
        sms.tap(R.id.iv_right_1)
        // The editor starts the quick-message screen for a result; this intent is kept so the
        // picked message can be handed back at the end.
        val started = shadowOf(sms).nextStartedActivityForResult
        assertEquals(QuickMessageActivity::class.java.name, started.intent.component?.className)
        val quick = Screens.start(QuickMessageActivity::class.java, started.intent)
        val list = quick.findViewById<RecyclerView>(R.id.rv_message)
        Screens.waitUntil("the messages") { list.adapter != null && list.rows().size == 2 }
        // In their order; one of mine, one of the manager's.
        assertEquals(listOf("会员日九折", "新品到店"), list.rows().map { it.text(R.id.tv_content) })
        // iv_flag shows 管 for the isPublic 1 entry and 我 for the isPublic 0 one; the add button
        // counts only the latter, hence 1/5.
        assertEquals(listOf("管", "我"), list.rows().map { it.text(R.id.iv_flag) })
        assertEquals("添加快捷信息(1/5)", quick.findViewById<TextView>(R.id.btn_add).text.toString())

        // Add one.
        quick.tap(R.id.btn_add)
        val addIntent = shadowOf(quick).nextStartedActivityForResult.intent
        val add = Screens.start(AddQuickMessageActivity::class.java, parceled(addIntent))
        add.findViewById<EditText>(R.id.ed_content).setText("周末满减")
        // tv_count shows the content's length: 周末满减 is 4 characters.
        assertEquals("4", add.findViewById<TextView>(R.id.tv_count).text.toString())
        add.findViewById<TextView>(R.id.tv_right).performClick()
        app.waitForRequest("app/shortcutInfoSet/addApp")
        // Adding posts the whole list, not just the new entry: three items, the new one last with
        // the next sequence (3) and isPublic 0.
        val added = JSONArray(app.backend.lastRequest("app/shortcutInfoSet/addApp")!!.body)
        assertEquals(3, added.length())
        with(added.getJSONObject(2)) {
            assertEquals("周末满减", getString("content"))
            assertEquals(3, getInt("sequence"))
            assertEquals(0, getInt("isPublic"))
        }
        Screens.waitUntil("the add screen to close") { add.isFinishing }
        // Back on the list, it is asked for again.
        val asked = app.backend.requests().count { it.path == "app/shortcutInfoSet/queryApp" }
        shadowOf(quick).receiveResult(addIntent, Activity.RESULT_OK, null)
        Screens.waitUntil("the list asked again") { app.backend.requests().count { it.path == "app/shortcutInfoSet/queryApp" } > asked }

        // Edit mine.
        list.rows()[1].findViewById<View>(R.id.btn_edit).performClick()
        // Row 1 is Q2, the user's own message; its edit opens the same add screen, filled with its
        // current content.
        val editIntent = shadowOf(quick).nextStartedActivityForResult.intent
        val edit = Screens.start(AddQuickMessageActivity::class.java, parceled(editIntent))
        assertEquals("新品到店", edit.findViewById<EditText>(R.id.ed_content).text.toString())
        edit.findViewById<EditText>(R.id.ed_content).setText("新品已到店")
        edit.findViewById<TextView>(R.id.tv_right).performClick()
        Screens.waitUntil("the edit") { app.backend.requests().count { it.path == "app/shortcutInfoSet/addApp" } == 2 }
        val edited = JSONArray(app.backend.lastRequest("app/shortcutInfoSet/addApp")!!.body)
        // An edit also posts the full list. That list is two items, since the backend still serves
        // the original two, and Q2's content is replaced in it.
        assertEquals(2, edited.length())
        assertEquals("新品已到店", (0 until 2).map { edited.getJSONObject(it) }.first { it.getString("id") == "Q2" }.getString("content"))
        Screens.waitUntil("the edit screen to close") { edit.isFinishing }
        shadowOf(quick).receiveResult(editIntent, Activity.RESULT_OK, null)
        // asked + 1 because the add already caused one further query.
        Screens.waitUntil("the list asked again") { app.backend.requests().count { it.path == "app/shortcutInfoSet/queryApp" } > asked + 1 }

        // Sort: the second moves up, and the order is sent.
        quick.findViewById<TextView>(R.id.tv_right).performClick()
        // In sort mode tv_right reads 完成; tapping it again ends sorting, posts the order and
        // restores 排序.
        assertEquals("完成", quick.findViewById<TextView>(R.id.tv_right).text.toString())
        list.rows()
        // Dragging is simulated through the adapter's move callback from position 1 to 0.
        // findViewHolderForAdapterPosition returns null for an unbound position, and the !! would
        // then fail.
        @Suppress("UNCHECKED_CAST")
        (list.adapter as BaseItemDraggableAdapter<Any, *>).onItemDragMoving(list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        quick.findViewById<TextView>(R.id.tv_right).performClick()
        Screens.waitUntil("the order") { app.backend.requests().count { it.path == "app/shortcutInfoSet/addApp" } == 3 }
        val sorted = JSONArray(app.backend.lastRequest("app/shortcutInfoSet/addApp")!!.body)
        // After Q2 moves above Q1, the sequences are numbered from 1 in the new list order.
        assertEquals(listOf("Q2" to 1, "Q1" to 2), (0 until 2).map { sorted.getJSONObject(it).let { o -> o.getString("id") to o.getInt("sequence") } })
        assertEquals("排序", quick.findViewById<TextView>(R.id.tv_right).text.toString())

        // Delete, after confirming.
        Screens.waitUntil("the list again") { list.rows().size == 2 }
        // The row is found by content because the order changed; deleting needs the delete dialog
        // confirmed, and only the id is sent.
        list.rows().first { it.text(R.id.tv_content) == "新品到店" }.findViewById<View>(R.id.btn_delete).performClick()
        dialog(quick, "delete").requireView().findViewById<View>(R.id.tv_confirm).performClick()
        app.waitForRequest("app/shortcutInfoSet/delApp")
        assertEquals("Q2", app.body("app/shortcutInfoSet/delApp").getString("id"))

        // Pick one: its text goes into the SMS after what was typed; the whole text is counted and sent.
        type(sms, "尊敬的会员")
        // The SMS editor is filled while the quick list is still open, and the picked text is then
        // added after it.
        Screens.waitUntil("the list again") { list.rows().size == 2 }
        list.rows().first { it.text(R.id.tv_content) == "会员日九折" }.findViewById<View>(R.id.root).performClick()
        // Clicking a row's root picks that message and finishes the quick screen with a result.
        assertTrue(quick.isFinishing)
        // The result is handed back by hand, with the quick screen's own result code and intent.
        shadowOf(sms).receiveResult(started.intent, shadowOf(quick).resultCode, shadowOf(quick).resultIntent)
        assertEquals("尊敬的会员会员日九折", sms.findViewById<EditText>(R.id.ed_message_content).text.toString())
        // The count covers typed and picked text together: 5 plus 5 is 10.
        assertEquals("字数统计：10", sms.findViewById<TextView>(R.id.tv_number_of_words_count).text.toString())
        sms.tap(R.id.tv_send)
        app.waitForRequest("app/batchOp/sendSms")
        assertEquals("尊敬的会员会员日九折", app.body("app/batchOp/sendSms").getString("contentRemark"))
    }
}
