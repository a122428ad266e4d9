/*
 * Tests the tag dialog in its two modes. Opened from a member's details page, it preloads the
 * member's own tags and sends the whole chosen set with insertCustLabel. Opened with isSingle
 * false and a member id list, it sends the picked tags for every listed member with
 * batchCustLabel. answers scripts the common labels, the member's own labels and both saves. pick
 * waits for the two common labels before tapping one, and labelIds reads back the label ids a
 * request sent.
 */
package com.elmeren.jqz.ui.memberManagement.dialog

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_MEMBER_DETAILS
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 添加标签: the member's tags from the member details, and tags for several members at once. */
@RunWith(RobolectricTestRunner::class)
class AddPeopleTagTest {

    @get:Rule
    val app = AppRule()

    private fun answers() {
        app.logIn()
        app.answer("app/custLabel/commonLabel", """[{"id":1,"labelName":"VIP"},{"id":2,"labelName":"老客户"}]""")
        app.answer("app/custLabel/memberLabel", """[{"labelId":1,"labelName":"VIP"}]""")
        app.answer("app/custLabel/insertCustLabel")
        app.answer("app/custLabel/batchCustLabel")
    }

    private fun AddPeopleTagDialogActivity.list(id: Int) = findViewById<RecyclerView>(id)

    /** Taps the common label [name]. */
    private fun AddPeopleTagDialogActivity.pick(name: String) {
        val all = list(R.id.dialog_add_people_tag_list)
        // Waits for both scripted common labels, so the tap never lands before the list has
        // loaded.
        Screens.waitUntil("the common labels") { all.rows().size == 2 }
        all.rows().first { it.text(R.id.item_add_people_tag_text) == name }.performClick()
    }

    /**
     * Label ids in the order the request lists them under customerLabelParams.
     */
    private fun labelIds(path: String): List<Int> = app.body(path).getJSONArray("customerLabelParams").let { params ->
        (0 until params.length()).map { params.getJSONObject(it).getInt("labelId") }
    }

    @Test
    fun oneMembersTagsFromTheMemberDetails() {
        answers()
        // The details answer is shared with MemberDetailsTest, so both tests load the same member.
        app.answer("app/member/queryMemberDetail", MemberDetailsTest.DETAILS)
        // Opens the details the way a Flutter page does, with the member given in memberInfo.
        openPage(FLUTTER_URL_MEMBER_DETAILS, mapOf("memberInfo" to mapOf("memberId" to "M1", "name" to "张三")))
        val details = Screens.follow(MemberDetailsActivity::class.java)
        app.waitForRequest("app/member/queryMemberDetail")
        details.tap(R.id.bt_add_tag)
        val tags = Screens.follow(AddPeopleTagDialogActivity::class.java)

        // The member's own tag is shown as chosen; a common one is added, and a repeat is refused.
        val chosen = tags.list(R.id.dialog_add_people_tag_add)
        // One chosen row at first, because the member already has VIP (labelId 1).
        Screens.waitUntil("the member's tags") { chosen.rows().size == 1 }
        tags.pick("老客户")
        // Picking VIP again adds no second row, so the chosen list stays VIP, then 老客户.
        tags.pick("VIP")
        assertEquals(listOf("VIP", "老客户"), chosen.rows().map { it.text(R.id.item_add_people_tag_text) })

        tags.tap(R.id.dialog_add_people_tag_confirm)
        app.waitForRequest("app/custLabel/insertCustLabel")
        // Ids 1 and 2 are the existing VIP and the added 老客户: the request sends the whole set, not
        // only the new tag.
        assertEquals(listOf(1, 2), labelIds("app/custLabel/insertCustLabel"))
        assertEquals("M1", app.body("app/custLabel/insertCustLabel").getJSONArray("customerIds").getString(0))
        Screens.waitUntil("the dialog closed") { tags.isFinishing }
    }

    @Test
    fun tagsForSeveralMembersGoOutInOneBatch() {
        answers()
        val intent = Intent(Screens.app, AddPeopleTagDialogActivity::class.java)
            .putExtra("isSingle", false)
            .putExtra("memberIdList", arrayListOf("M1", "M2"))
        val tags = Screens.start(AddPeopleTagDialogActivity::class.java, intent)
        // The count shown is the size of memberIdList.
        assertEquals("2", tags.findViewById<android.widget.TextView>(R.id.tv_dialog_add_people_tag_person_count).text.toString())

        // Nothing picked: nothing is sent.
        tags.tap(R.id.dialog_add_people_tag_confirm)
        // Confirming with nothing picked sends no batch request.
        assertEquals(null, app.backend.lastRequest("app/custLabel/batchCustLabel"))

        tags.pick("老客户")
        tags.tap(R.id.dialog_add_people_tag_confirm)
        app.waitForRequest("app/custLabel/batchCustLabel")
        // Only the picked label 老客户 (id 2) goes out; there are no preloaded tags in this mode.
        assertEquals(listOf(2), labelIds("app/custLabel/batchCustLabel"))
        // customerIds carries both members from the extras.
        assertEquals(2, app.body("app/custLabel/batchCustLabel").getJSONArray("customerIds").length())
    }
}
