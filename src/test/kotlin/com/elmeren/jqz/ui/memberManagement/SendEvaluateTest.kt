/*
 * Tests the invite-evaluation screen end to end. After login, with an empty success scripted for
 * sendEvaluate, the screen is started with an openid and a member list in its extras. Tapping send
 * fires one request whose body carries those values plus a salerId. The chat, listening on
 * EventBus, then receives a single evaluate message. The Chat subscriber is unregistered after
 * each test, so its messages never reach another test.
 */
package com.elmeren.jqz.ui.memberManagement

import android.content.Intent
import android.os.Looper
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.fenvinix.store.cloudChat.bean.MessageInfo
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
import java.io.Serializable
import java.time.Duration

/** 邀请评价 from a member's chat: the survey goes out and the chat shows it. */
@RunWith(RobolectricTestRunner::class)
class SendEvaluateTest {

    @get:Rule
    val app = AppRule()

    class Chat {
        // Every MessageInfo posted on the default EventBus while this is registered, in the order
        // of posting.
        val messages = mutableListOf<MessageInfo>()
        @Subscribe
        fun on(message: MessageInfo) { messages.add(message) }
    }

    private val chat = Chat()

    @After
    fun unregister() = EventBus.getDefault().unregister(chat)

    @Test
    fun anEvaluationIsInvited() {
        app.logIn()
        app.answer("app/batchOp/sendEvaluate")
        // Registered before the screen starts, so any message posted from here on is caught.
        EventBus.getDefault().register(chat)
        // As the chat's function panel starts it.
        val evaluate = Screens.start(SendEvaluateActivity::class.java, Intent(Screens.app, SendEvaluateActivity::class.java)
            .putExtra("key", "o1").putExtra("memberIdList", arrayListOf("M1") as Serializable))
        // Earlier toasts are cleared so the wait below sees only the toast from this answer.
        Screens.clearToast()
        evaluate.tap(R.id.tv_activity_evaluate_send)
        app.waitForRequest("app/batchOp/sendEvaluate")
        with(app.body("app/batchOp/sendEvaluate")) {
            assertEquals("o1", getString("openid"))
            assertEquals("M1", getJSONArray("memberIdList").getString(0))
            // salerId is not among the extras, so it comes from the logged-in session.
            assertEquals("S001", getString("salerId"))
        }
        Screens.waitUntil("the answer") { Screens.toast() == "成功" }
        assertEquals(listOf("evaluate" to "已发送【满意度调查】评价表"), chat.messages.map { it.msgType to it.content })
        // The screen closes only after a delay of up to one second; idling the main looper for
        // that long runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(evaluate.isFinishing)
    }
}
