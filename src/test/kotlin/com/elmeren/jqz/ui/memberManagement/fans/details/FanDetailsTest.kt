/*
 * Opens fan F1's details from the Flutter fan list and checks what goes out from them. details()
 * answers the detail and label calls, opens the Flutter route, follows to FanDetailsActivity and
 * waits until the fan is shown. info() reaches the CustomerInfoFragment that holds the fields. One
 * test edits and saves the fan. The others follow the SMS and invite buttons into
 * FanSendMessageActivity, FanSendWechatMessageActivity and FanWechatMessagePreviewActivity, and
 * check the bodies each one sends.
 */
package com.elmeren.jqz.ui.memberManagement.fans.details

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_FAN_DETAILS
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.confirmInput
import com.elmeren.jqz.ui.memberManagement.MemberScreens.dialog
import com.elmeren.jqz.ui.memberManagement.MemberScreens.nativeEvents
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.fans.customerInfo.CustomerInfoFragment
import com.elmeren.jqz.ui.memberManagement.fans.sendSmsMessage.FanSendMessageActivity
import com.elmeren.jqz.ui.memberManagement.fans.sendWechatMessage.FanSendWechatMessageActivity
import com.elmeren.jqz.ui.memberManagement.fans.wechatMessagePreview.FanWechatMessagePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A fan's details from the Flutter fan list: edited and saved; an SMS and a member invitation sent to the fan. */
@RunWith(RobolectricTestRunner::class)
class FanDetailsTest {

    @get:Rule
    val app = AppRule()

    /**
     * The fan as fansDetails answers it. Its mobile, address, nickName, openid and birthday are
     * the values that the edit, SMS and invitation bodies are checked against.
     */
    companion object {
        const val FAN = """{"wxFanNo":"F1","nickName":"王小二","wxNickName":"小二","mobile":"13900000002","openid":"o-f1",
            "sex":"男","clerkName":"测试店长","clerkId":"S001","address":"旧地址","fanSources":"扫码","birthday":946728000000}"""
    }

    /**
     * Returns only once both the name and the old address are on screen, so each test starts from
     * a fully loaded fan; the member labels are answered as an empty list.
     */
    private fun details(): FanDetailsActivity {
        app.logIn()
        app.answer("app/fans/fansDetails", FAN)
        app.answer("app/custLabel/memberLabel", "[]")
        openPage(FLUTTER_URL_FAN_DETAILS, mapOf("fanId" to "F1"))
        val details = Screens.follow(FanDetailsActivity::class.java)
        app.waitForRequest("app/fans/fansDetails")
        assertEquals("F1", app.body("app/fans/fansDetails").getString("wxFanNo"))
        Screens.waitUntil("the fan") { Screens.textsOf(details).contains("王小二") && Screens.textsOf(details).contains("旧地址") }
        return details
    }

    /**
     * first() fails the test if the activity holds no CustomerInfoFragment.
     */
    private fun info(details: FanDetailsActivity) =
        details.supportFragmentManager.fragments.filterIsInstance<CustomerInfoFragment>().first()

    @Test
    fun aFansDetailsAreEditedAndSaved() {
        app.answer("app/fans/fansDetailsUpdate")
        val details = details()
        // Listening starts after the screen has opened, because the awaited event is only sent
        // when saving.
        val events = nativeEvents()
        val info = info(details)
        assertEquals("13900000002", info.requireView().findViewById<TextView>(R.id.tv_phone).text.toString())

        // iv_right_1 switches to edit mode, which brings out tv_right as the save button.
        details.tap(R.id.iv_right_1)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.tv_right).visibility)
        info.requireView().findViewById<View>(R.id.btn_address).performClick()
        // Each field is edited through a dialog found by its tag, and the new address shows in the
        // info view at once.
        confirmInput(dialog(details, "editAddress"), "新地址")
        assertEquals("新地址", info.requireView().findViewById<TextView>(R.id.tv_address).text.toString())
        info.requireView().findViewById<View>(R.id.btn_fan_phone).performClick()
        confirmInput(dialog(details, "editPhone"), "13900000003")

        // Clearing the toast first means only the toast from this save can satisfy the wait below.
        Screens.clearToast()
        details.findViewById<TextView>(R.id.tv_right).performClick()
        app.waitForRequest("app/fans/fansDetailsUpdate")
        // The save sends the whole fan: the two edited values, plus the unchanged nickName and the
        // birthday turned from epoch millis into yyyy-MM-dd.
        with(app.body("app/fans/fansDetailsUpdate")) {
            assertEquals("F1", getString("wxFanNo"))
            assertEquals("新地址", getString("address"))
            assertEquals("13900000003", getString("mobile"))
            assertEquals("王小二", getString("nickName"))
            assertEquals("2000-01-01", getString("birthday"))
        }
        Screens.waitUntil("the success") { Screens.toast() == "修改成功" }
        Screens.waitUntil("the Flutter list told") { events.any { it["name"] == "modifyFanDetails" } }
        // After the save, tv_right is hidden again and the screen has left edit mode.
        assertEquals(View.GONE, details.findViewById<View>(R.id.tv_right).visibility)
    }

    @Test
    fun anSmsGoesToTheFan() {
        app.answer("app/commonApi/findSmsAccount", """{"count":"50"}""")
        app.answer("app/batchOp/sendSms", """{"messageId":7}""")
        val details = details()
        details.tap(R.id.btn_sms)
        val sms = Screens.follow(FanSendMessageActivity::class.java)
        // For a single fan, the recipient line shows the fan's name instead of a count.
        assertEquals("王小二", sms.findViewById<TextView>(R.id.tv_send_person_count).text.toString())
        // No timed sending for a fan.
        assertEquals(View.GONE, sms.findViewById<View>(R.id.rl_send_time).visibility)
        sms.findViewById<EditText>(R.id.ed_message_content).setText("尊敬的会员，新品到店")
        Screens.clearToast()
        sms.tap(R.id.tv_send)
        app.waitForRequest("app/batchOp/sendSms")
        // The body marks the receiver as a fan with customerType F, takes phone and name from FAN,
        // sends F1 as the only id, and sets N for both msgType and isTimer.
        with(app.body("app/batchOp/sendSms")) {
            assertEquals("F", getString("customerType"))
            assertEquals("13900000002", getString("phone"))
            assertEquals("王小二", getString("nickName"))
            assertEquals("F1", getJSONArray("memberIdList").getString(0))
            assertEquals("N", getString("msgType"))
            assertEquals("N", getString("isTimer"))
        }
        Screens.waitUntil("the success") { Screens.toast() == "短信发送成功" }
    }

    @Test
    fun theFanIsInvitedBySms() {
        app.answer("app/commonApi/findSmsAccount", """{"count":"50"}""")
        app.answer("jop-wx-web/wxExtend/getWxComInfo", """{"name":"样例珠宝"}""")
        app.answer("chat-web/b/chat/inviteregister")
        val details = details()
        details.tap(R.id.btn_invite)
        // With both WeChat and a phone, the way is asked.
        val ways = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        // The order of ways is fixed, WeChat first and SMS second, so index 1 picks SMS.
        assertEquals(listOf("微信消息", "短信消息"), ways.rows().map { Screens.texts(it).first() })
        ways.rows()[1].performClick()
        val sms = Screens.follow(FanSendMessageActivity::class.java)
        // The invitation text is built from the fan's nickName and the company name answered by
        // getWxComInfo, so it is awaited rather than read at once.
        Screens.waitUntil("the invitation text") {
            sms.findViewById<EditText>(R.id.ed_message_content).text.toString() ==
                "尊敬的王小二，您好，您的专属客服邀请您加入会员，请关注样例珠宝，进行会员注册。"
        }
        Screens.clearToast()
        sms.tap(R.id.tv_send)
        app.waitForRequest("chat-web/b/chat/inviteregister")
        with(app.body("chat-web/b/chat/inviteregister")) {
            assertEquals("13900000002", getString("phone"))
            assertEquals("王小二", getString("nickName"))
            assertEquals("0", getString("sendType"))
            assertTrue(getString("texts").startsWith("尊敬的王小二"))
            // msgId is only checked for its length of 32, since it is made anew for each send.
            assertEquals(32, getString("msgId").length)
        }
        Screens.waitUntil("the success") { Screens.toast() == "会员邀请短信已发送" }
        Screens.waitUntil("the screen to close") { sms.isFinishing }
    }

    @Test
    fun theFanIsInvitedByWechat() {
        // Of the two templates, the one named for member registration is expected as the target,
        // not simply the first in the list.
        app.answer("app/commonApi/wxTemplateList", """[{"id":"T8","name":"积分商城"},{"id":"T9","name":"会员注册"}]""")
        app.answer("chat-web/b/chat/inviteregister")
        val details = details()
        details.tap(R.id.btn_invite)
        // Row 0 picks the WeChat way.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv).rows()[0].performClick()
        val wechat = Screens.follow(FanSendWechatMessageActivity::class.java)
        // The header is filled in from the fan's nickName as soon as the screen opens.
        assertEquals("尊敬的王小二，您好，您的专属客服邀请您加入会员。", wechat.findViewById<EditText>(R.id.ed_header_content).text.toString())
        app.waitForRequest("app/commonApi/wxTemplateList")
        Screens.waitUntil("the register page as the target") { wechat.findViewById<TextView>(R.id.tv_details_skip).text.toString() == "会员注册" }
        wechat.tap(R.id.tv_send_and_preview)
        val preview = Screens.follow(FanWechatMessagePreviewActivity::class.java)
        Screens.clearToast()
        preview.tap(R.id.tv_send)
        app.waitForRequest("chat-web/b/chat/inviteregister")
        with(app.body("chat-web/b/chat/inviteregister")) {
            // A WeChat invitation reaches the fan by openid and carries sendType 1, against 0 for
            // SMS. Texts holds only the closing line, not the header.
            assertEquals("o-f1", getString("openid"))
            assertEquals("1", getString("sendType"))
            assertEquals("点击下方详情注册会员。", getString("texts"))
        }
        Screens.waitUntil("the success") { Screens.toast() == "发送成功" }
    }
}
