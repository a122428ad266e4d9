/*
 * Tests allocating a guide to members chosen in the Flutter member list. A
 * batchAllocateMemberGuide event opens the allocation screen with those members, and the guide
 * list loads from querySaleList. The list is sorted by member count, and a button flips the order.
 * Confirming with one guide picked sends batchAssignedSaler, closes the screen and tells Flutter
 * the new guide through an allocateMemberGuide event. nativeEvents is called before the Flutter
 * event so that this final event is recorded.
 */
package com.elmeren.jqz.ui.memberManagement.allocateGuide

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.flutterEvent
import com.elmeren.jqz.ui.memberManagement.MemberScreens.nativeEvents
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member list's batch operation allocates an exclusive guide to the chosen members. */
@RunWith(RobolectricTestRunner::class)
class AllocateMemberGuideTest {

    @get:Rule
    val app = AppRule()

    /**
     * Three guides with member counts 3, 12 and 7, so the descending order is 王五, 赵六, 李四 and the
     * ascending order is the reverse.
     */
    private val guides = """[{"memberId":"G1","name":"李四","memberCount":3},{"memberId":"G2","name":"王五","memberCount":12},
        {"memberId":"G3","name":"赵六","memberCount":7}]"""

    @Test
    fun aGuideIsAllocatedToTheChosenMembers() {
        app.logIn()
        app.answer("app/member/querySaleList", guides)
        app.answer("app/member/batchAssignedSaler")
        Screens.start(MemberManagementActivity::class.java)
        val events = nativeEvents()

        // The Flutter member list hands over the chosen members.
        flutterEvent("batchAllocateMemberGuide", mapOf("memberList" to listOf(mapOf("memberId" to "M1", "name" to "张三"),
            mapOf("memberId" to "M2", "name" to "钱七"))))
        val screen = Screens.follow(AllocateMemberGuideActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_guide)
        // The wait checks the adapter first, because before it is set the list has no rows.
        Screens.waitUntil("the guides") { list.adapter != null && list.rows().size == 3 }

        // Most members first; the sort button turns the order round.
        assertEquals(listOf("王五", "赵六", "李四"), list.rows().map { it.text(R.id.tv_name) })
        assertEquals("会员数量：12名", list.rows()[0].text(R.id.tv_member_count))
        screen.tap(R.id.iv_sort)
        assertEquals(listOf("李四", "赵六", "王五"), list.rows().map { it.text(R.id.tv_name) })
        assertEquals("按会员数量从低到高排序", screen.findViewById<TextView>(R.id.tv_title_sort).text.toString())

        // No guide chosen: nothing is sent.
        screen.tap(R.id.tv_confirm)
        // Confirming with no guide picked sends nothing.
        assertNull(app.backend.lastRequest("app/member/batchAssignedSaler"))

        // In ascending order row 1 is 赵六 (G3), which the request and the event must both name.
        list.rows()[1].performClick()
        assertTrue(list.rows()[1].findViewById<android.view.View>(R.id.iv_check_box).isSelected)
        screen.tap(R.id.tv_confirm)
        app.waitForRequest("app/member/batchAssignedSaler")
        with(app.body("app/member/batchAssignedSaler")) {
            assertEquals("G3", getString("salerId"))
            // customerIds keep the order the Flutter event gave: M1, then M2.
            assertEquals(listOf("M1", "M2"), getJSONArray("customerIds").let { a -> (0 until a.length()).map { a.getString(it) } })
        }
        Screens.waitUntil("the screen to close") { screen.isFinishing }
        // The Flutter list hears the new guide.
        Screens.waitUntil("the event to the member list") { events.any { it["name"] == "allocateMemberGuide" } }
        // The event carries the guide's id and name only, not the members.
        assertEquals(mapOf("salerId" to "G3", "salerName" to "赵六"), events.first { it["name"] == "allocateMemberGuide" }["arguments"])
    }
}
