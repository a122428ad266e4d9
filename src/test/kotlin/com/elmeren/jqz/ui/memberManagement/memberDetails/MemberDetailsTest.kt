/*
 * A Robolectric test opens member details the way the Flutter member list does, then edits and
 * saves them and uses the call, SMS and chat actions. open() answers the detail, label, address
 * and update requests. It then opens the Flutter page URL, follows it to MemberDetailsActivity and
 * waits until the name is shown. The test edits the basic and more-info tabs through their dialogs
 * and pickers, saves, and checks the update request's body field by field. Last, it checks the
 * intents each action starts. DETAILS is shared with other tests that open the same screen.
 */
package com.elmeren.jqz.ui.memberManagement.memberDetails

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_MEMBER_DETAILS
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.confirmInput
import com.elmeren.jqz.ui.memberManagement.MemberScreens.dialog
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.sendMessage.MemberSendMessageActivity
import com.elmeren.jqz.widgets.MemberDetailsItemView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 会员详情, opened from the Flutter member list. */
@RunWith(RobolectricTestRunner::class)
class MemberDetailsTest {

    @get:Rule
    val app = AppRule()

    private fun open(): MemberDetailsActivity {
        app.logIn()
        app.answer("app/member/queryMemberDetail", DETAILS)
        app.answer("app/custLabel/memberLabel", """[{"labelId":1,"labelName":"VIP"}]""")
        // The address answer is a three-level tree linked by parentId; saving sends these ids, 1,
        // 2 and 3, as province, city and district.
        app.answer("app/member/queryAddress", """[{"id":1,"address":"浙江省","type":1},{"id":2,"address":"杭州市","type":2,"parentId":1},
            {"id":3,"address":"西湖区","type":3,"parentId":2}]""")
        app.answer("app/member/updateMemberDetail")
        // The memberInfo map is what the page is opened with; its memberId M1 is what
        // queryMemberDetail is asked for.
        openPage(FLUTTER_URL_MEMBER_DETAILS, mapOf("memberInfo" to mapOf("memberId" to "M1", "name" to "张三", "openId" to "o1")))
        val details = Screens.follow(MemberDetailsActivity::class.java)
        // The name item filled from the answer marks the details as loaded; view is null-checked
        // because the fragment may not have a view yet.
        Screens.waitUntil("the details") { details.getBasicInfoFragment().view?.findViewById<MemberDetailsItemView>(R.id.itemMemberName)?.content == "张三" }
        return details
    }

    @Test
    fun detailsShowEditSaveAndCallSmsAndChat() {
        val details = open()
        assertEquals("M1", app.body("app/member/queryMemberDetail").getString("memberId"))
        val basic = details.getBasicInfoFragment().requireView()
        // The remark name item shows the remarkName field of DETAILS.
        assertEquals("VIP会员", basic.findViewById<MemberDetailsItemView>(R.id.itemRemarkName).content)

        // The more-info tab shows the company.
        details.tap(R.id.btn_more_info)
        // The company is searched for among all texts of the window, since it sits in the
        // more-info tab's fragment.
        Screens.waitUntil("the more info") { Screens.texts(details.window.decorView).contains("样例公司") }

        // Edit the name, remark name, sex and birthday, the region and contact address, then save.
        details.tap(R.id.btn_basic_info)
        // The title bar's right icon is tapped first, and the item clicks that follow rely on it.
        details.tap(R.id.iv_right_1)
        basic.findViewById<MemberDetailsItemView>(R.id.itemMemberName).performClick()
        confirmInput(dialog(details, "editName"), "张小三")
        basic.findViewById<MemberDetailsItemView>(R.id.itemRemarkName).performClick()
        confirmInput(dialog(details, "editRemarkName"), "老客户")
        basic.findViewById<MemberDetailsItemView>(R.id.itemSex).performClick()
        // Picker index 0 is chosen, and the saved sex becomes 男, changed from 女 in DETAILS.
        details.getBasicInfoFragment().mSexPicker!!.setCurrentItem(0)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm).performClick()
        basic.findViewById<MemberDetailsItemView>(R.id.itemBirth).performClick()
        // Calendar months count from 0, so set(1991, 5, 2) is 2 June, shown as 1991-06-02.
        details.getBasicInfoFragment().getBirthPicker()!!.apply { setDate(Calendar.getInstance().apply { set(1991, 5, 2) }); returnData() }
        assertEquals("1991-06-02", basic.findViewById<MemberDetailsItemView>(R.id.itemBirth).content)
        details.tap(R.id.btn_more_info)
        val more = details.supportFragmentManager.fragments.filterIsInstance<MemberMoreInfoFragment>().first().requireView()
        // The click is repeated inside the poll until the picker's title appears, so a click made
        // before the picker could open is retried.
        Screens.waitUntil("the region picker") { more.findViewById<View>(R.id.rl_address).performClick(); Screens.textsOf(details).contains("城市选择") }
        // This is a depth-first search for the first TextView reading 确定. performClick returns
        // true when the view handled the click, which stops the search.
        fun confirm(v: View): Boolean = if (v is TextView && v.text == "确定") v.performClick()
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { confirm(g.getChildAt(it)) } } == true
        // The region picker sits as the last child of the content view, so the search starts
        // there.
        details.findViewById<ViewGroup>(android.R.id.content).run { confirm(getChildAt(childCount - 1)) }
        // Each level has one entry, so confirming joins the three only choices with spaces.
        assertEquals("浙江省 杭州市 西湖区", more.findViewById<TextView>(R.id.tv_address).text.toString())
        more.findViewById<View>(R.id.rl_contact_address).performClick()
        confirmInput(dialog(details, "EditAddress"), "西湖路1号")
        // tv_right saves, and the update body carries every edit made above.
        details.tap(R.id.tv_right)
        app.waitForRequest("app/member/updateMemberDetail")
        with(app.body("app/member/updateMemberDetail")) {
            assertEquals("老客户", getString("remarkName"))
            assertEquals("张小三", getString("name"))
            assertEquals("男", getString("sex"))
            assertEquals("1991-06-02", getString("birthday"))
            assertEquals(listOf("1", "2", "3"), listOf(getString("province"), getString("city"), getString("district")))
            assertEquals("西湖路1号", getString("address"))
        }

        // The call is confirmed first.
        shadowOf(Screens.app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG)
        // The call permissions were granted just before, so this tap leads to the confirm dialog.
        details.tap(R.id.btn_call)
        // The dialog's right-hand button places the call to the phone number in DETAILS.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_dialog_confirm_cancel_right).performClick()
        val call = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:13900000000", call.action to call.data.toString())

        // SMS and chat open their screens for this member.
        details.tap(R.id.btn_send_message)
        Screens.follow(MemberSendMessageActivity::class.java)
        details.tap(R.id.bt_chat_)
        // ChatActivity receives "3" in its key extra, the same value the message list test sees.
        assertEquals("3", Screens.started(ChatActivity::class.java).getStringExtra("key"))
    }

    companion object {
        /**
         * Shared with PresentationTest; the phone, remarkName and company, and the sex and
         * birthday before the edits, all come from here.
         */
        const val DETAILS = """{"memberId":"M1","name":"张三","remarkName":"VIP会员","sex":"女","birthday":"1990-05-01",
            "phone":"13900000000","openId":"o1","company":"样例公司","memberGrade":"金卡","createTime":1700000000000}"""
    }
}
