/*
 * Drives the allocation of two chosen public fans, opened from the Flutter fan list, to either the
 * store or one guide. allocate() logs in, gives answers for the store list, the guide list and
 * both assign calls, opens the Flutter route with the fan ids, and then follows to
 * AllocatePublicGuideActivity. Each test picks a row in rv_manager or rv_guide, taps tv_confirm
 * and reads the body that went out. The first test calls allocate() twice, and the answers set
 * each time serve the screen it opens.
 */
package com.elmeren.jqz.ui.memberManagement.fans

import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_ALLOCATE_FAN_GUIDE
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.nativeEvents
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.allocatePublicGuide.AllocatePublicGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Public fans chosen on the Flutter fan list go to the store or to one guide. */
@RunWith(RobolectricTestRunner::class)
class AllocateFanGuideTest {

    @get:Rule
    val app = AppRule()

    /**
     * The answers are set before the Flutter route opens, since the screen loads its store and
     * guides as soon as it appears. Fan ids P01 and P02 with fanListType 2 are what the assign
     * bodies later echo back.
     */
    private fun allocate(): AllocatePublicGuideActivity {
        app.logIn()
        app.answer("app/fans/shopFansQuantity", """[{"clerkId":"SHOP1","name":"样例门店","quantity":30,"identityKey":1}]""")
        app.answer("app/fans/salersFansQuantity", """[{"clerkId":"G1","name":"李四","quantity":9},{"clerkId":"G2","name":"王五","quantity":2}]""")
        app.answer("app/fans/shopToCommunityAssign")
        app.answer("app/fans/communityAssign")
        openPage(FLUTTER_URL_ALLOCATE_FAN_GUIDE, mapOf("fanIdList" to listOf("P01", "P02"), "fanListType" to 2))
        return Screens.follow(AllocatePublicGuideActivity::class.java)
    }

    @Test
    fun publicFansGoToTheStoreOrToAGuide() {
        // Listening starts before the screen opens, so the fanGuideAllocated event sent on closing
        // is not missed.
        val events = nativeEvents()
        val toStore = allocate()
        val store = toStore.findViewById<RecyclerView>(R.id.rv_manager)
        // The adapter must be attached before rows() is checked, or an empty list could be read as
        // the answer.
        Screens.waitUntil("the store") { store.adapter != null && store.rows().size == 1 }
        assertEquals("样例门店", store.rows()[0].text(R.id.tv_name))
        store.rows()[0].performClick()
        toStore.tap(R.id.tv_confirm)
        app.waitForRequest("app/fans/shopToCommunityAssign")
        with(app.body("app/fans/shopToCommunityAssign")) {
            assertEquals("SHOP1", getString("clerkId"))
            // Both picked fan ids go out in order as wxFanNos; the JSON array is turned into a
            // list so it can be compared.
            assertEquals(listOf("P01", "P02"), getJSONArray("wxFanNos").let { a -> (0 until a.length()).map { a.getString(it) } })
        }
        Screens.waitUntil("the screen to close") { toStore.isFinishing }
        Screens.waitUntil("the Flutter list told") { events.any { it["name"] == "fanGuideAllocated" } }

        val toGuide = allocate()
        val guides = toGuide.findViewById<RecyclerView>(R.id.rv_guide)
        // Guides are sorted by quantity ascending: G2 with 2 fans is row 0 and G1 with 9 is row 1,
        // even though the answer lists G1 first.
        Screens.waitUntil("the guides, fewest fans first") { guides.rows().map { it.text(R.id.tv_name) } == listOf("王五", "李四") }
        // Row 1 is therefore G1, which is the clerkId the assign body must carry.
        guides.rows()[1].performClick()
        toGuide.tap(R.id.tv_confirm)
        app.waitForRequest("app/fans/communityAssign")
        assertEquals("G1", app.body("app/fans/communityAssign").getString("clerkId"))
        Screens.waitUntil("the screen to close") { toGuide.isFinishing }
    }

    @Test
    fun theGuideTappedAgainAfterAnotherIsTheOneSent() {
        val toGuide = allocate()
        val guides = toGuide.findViewById<RecyclerView>(R.id.rv_guide)
        Screens.waitUntil("the guides") { guides.rows().map { it.text(R.id.tv_name) } == listOf("王五", "李四") }
        // Reads the check box selection of each row, so the effect of each tap on the single
        // choice can be seen.
        fun checked() = guides.rows().map { it.findViewById<android.view.View>(R.id.iv_check_box).isSelected }
        guides.rows()[0].performClick()
        Screens.waitUntil("王五 checked") { checked() == listOf(true, false) }
        guides.rows()[1].performClick()
        Screens.waitUntil("李四 checked") { checked() == listOf(false, true) }
        // A third tap returns to the first guide, so the request must carry G2, the last choice,
        // rather than the one picked in between.
        guides.rows()[0].performClick()
        Screens.waitUntil("王五 checked again") { checked() == listOf(true, false) }
        toGuide.tap(R.id.tv_confirm)
        app.waitForRequest("app/fans/communityAssign")
        assertEquals("G2", app.body("app/fans/communityAssign").getString("clerkId"))
    }
}
