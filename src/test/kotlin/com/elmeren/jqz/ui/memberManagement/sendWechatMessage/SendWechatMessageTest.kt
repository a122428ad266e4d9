/*
 * Walks one WeChat template message from the Flutter member list to its send: the notice, the
 * required fields, a 功能应用 forward target chosen on ChooseForwardActivity, then the preview screen
 * that sends. The editor requests the template list on start, and the forward types dialog only
 * opens once that list has arrived, so the test retries the tap. The chosen app comes back through
 * an activity result delivered by hand. The preview's send posts one request carrying the app's id
 * as templateId along with the member ids.
 */
package com.elmeren.jqz.ui.memberManagement.sendWechatMessage

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_BATCH_TEMPLATE_MSG
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.dialog
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.wechatMessagePreview.WechatMessagePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A WeChat template message to the members chosen on the Flutter list: a forward target picked, previewed, sent. */
@RunWith(RobolectricTestRunner::class)
class SendWechatMessageTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun aTemplateMessageWithAnAppIsPreviewedAndSent() {
        app.logIn()
        // Two apps; picking 积分商城 later maps to A2 in the send request.
        app.answer("app/commonApi/wxTemplateList", """[{"id":"A1","name":"会员中心"},{"id":"A2","name":"积分商城"}]""")
        app.answer("app/batchOp/sendWxTemplate", """{"messageId":3}""")
        openPage(FLUTTER_URL_BATCH_TEMPLATE_MSG, mapOf("memberList" to listOf(mapOf("memberId" to "M1"), mapOf("memberId" to "M2"))))
        val wechat = Screens.follow(MemberSendWechatMessageActivity::class.java)
        dialog(wechat, "prompt").requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("已选择2人", wechat.findViewById<TextView>(R.id.tv_send_person_count).text.toString())
        app.waitForRequest("app/commonApi/wxTemplateList")

        wechat.findViewById<EditText>(R.id.ed_header_content).setText("您好")
        wechat.findViewById<EditText>(R.id.ed_service_name).setText("新品鉴赏")
        // Every part is required.
        Screens.clearToast()
        // With header and service name set, the first missing part is the progress, so that is the
        // refusal expected.
        wechat.tap(R.id.tv_send_and_preview)
        Screens.waitUntil("the refusal") { Screens.toast() == "请输入服务进度" }
        wechat.findViewById<EditText>(R.id.ed_service_progress).setText("已预约")
        wechat.findViewById<EditText>(R.id.ed_footer_content).setText("欢迎到店")

        // The message opens an app, picked from the list.
        // The types are offered once the templates have come.
        Screens.waitUntil("the forward types") {
            // The tap is repeated inside the wait because an early tap opens no list; the loop
            // ends once the bottom list dialog exists.
            wechat.tap(R.id.tv_details_skip)
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_dialog_bottom_list) != null
        }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog_bottom_list).rows()
            .first { "功能应用" in Screens.texts(it) }.performClick()
        Screens.clearToast()
        // Choosing the type alone is not enough; without a picked app the send is refused.
        wechat.tap(R.id.tv_send_and_preview)
        Screens.waitUntil("the refusal") { Screens.toast() == "请选择功能应用" }
        wechat.tap(R.id.tv_details_skip_detail)
        val pick = shadowOf(wechat).nextStartedActivityForResult
        val forward = Screens.start(ChooseForwardActivity::class.java, pick.intent)
        // The app list is found by its type within the window.
        val apps = Screens.find(forward.window.decorView, RecyclerView::class.java)!!
        Screens.waitUntil("the apps") { apps.rows().size == 2 }
        apps.rows().first { "积分商城" in Screens.texts(it) }.performClick()
        // Confirming finishes the chooser with RESULT_OK and the chosen app, which is then passed
        // to the editor, where it shows as the app's name.
        forward.tap(R.id.tv_activity_choose_forward)
        shadowOf(wechat).receiveResult(pick.intent, shadowOf(forward).resultCode, shadowOf(forward).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(forward).resultCode)
        assertEquals("积分商城", wechat.findViewById<TextView>(R.id.tv_details_skip_detail).text.toString())

        wechat.tap(R.id.tv_send_and_preview)
        val preview = Screens.follow(WechatMessagePreviewActivity::class.java)
        // The preview must show all four typed parts.
        assertEquals(true, Screens.textsOf(preview).containsAll(listOf("您好", "新品鉴赏", "已预约", "欢迎到店")))
        Screens.clearToast()
        preview.tap(R.id.tv_send)
        app.waitForRequest("app/batchOp/sendWxTemplate")
        with(app.body("app/batchOp/sendWxTemplate")) {
            // urlType 1 is what the 功能应用 target sends, and title carries the header text.
            assertEquals("1", getString("urlType"))
            assertEquals("A2", getString("templateId"))
            assertEquals("您好", getString("title"))
            assertEquals("C", getString("customerType"))
            assertEquals("S001", getString("salerId"))
            assertEquals(listOf("M1", "M2"), getJSONArray("memberIdList").let { a -> (0 until a.length()).map { a.getString(it) } })
        }
        Screens.waitUntil("the success") { Screens.toast() == "发送成功" }
        Screens.waitUntil("the editor to close") { wechat.isFinishing }
    }
}
