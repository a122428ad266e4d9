/*
 * Walks the fans tab of MemberManagementActivity for a store manager and for a guide, using canned
 * answers for each list endpoint. fans() logs in, answers the permission, unread and chat calls,
 * starts the activity, taps the fans button and returns the BaseFansFragment once it has a view.
 * list<T>() then waits for the child list fragment of the wanted type and hands back its rv_fans.
 * tab() switches between the lists. The manager test also allocates a fan through
 * AllocateStoreGuideActivity and pages the public fans. The guide test reads the guide's own,
 * store and public lists and claims a public fan.
 */
package com.elmeren.jqz.ui.memberManagement.fans

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.allocateStoreGuide.AllocateStoreGuideActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFans.BaseFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.myFans.MyFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.publicFans.PublicFansFragment
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.StoreFansFragment
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fan tab of member management: a manager's store and public fans, a guide's own, store and public fans. */
@RunWith(RobolectricTestRunner::class)
class FanListsTest {

    @get:Rule
    val app = AppRule()

    /**
     * All three permissions are answered as "1", so every list is available; the empty chat page
     * keeps the message tab quiet.
     */
    private fun fans(user: String = AppRule.ACCOUNT): BaseFansFragment {
        app.logIn(user)
        app.answer("app/fans/fansPermissions", """{"shop":"1","community":"1","setFans":"1"}""")
        app.answer("app/notify/queryUnreadCount", "0")
        app.answer("chat-web/memberChat/chatList", page())
        val management = Screens.start(MemberManagementActivity::class.java)
        // The presence of rv_message is taken as the sign that the tabs are set up, and only then
        // is the fans button tapped.
        Screens.waitUntil("the tabs set up") { management.findViewById<View>(R.id.rv_message) != null }
        management.tap(R.id.btn_fans)
        var fans: BaseFansFragment? = null
        Screens.waitUntil("the fans tab") {
            // Only a fragment that already has its view counts, so one that has been added but not
            // yet shown is skipped.
            fans = management.supportFragmentManager.fragments.filterIsInstance<BaseFansFragment>().firstOrNull { it.view != null }
            fans != null
        }
        return fans!!
    }

    /**
     * Waits for a child fragment of type T with a view inside the fans tab, and returns it
     * together with its rv_fans list. The reified T lets one helper serve the store, public and
     * own lists.
     */
    private inline fun <reified T : Fragment> BaseFansFragment.list(): Pair<T, RecyclerView> {
        var shown: T? = null
        Screens.waitUntil("the list ${T::class.java.simpleName}") {
            shown = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            shown != null
        }
        return shown!! to shown!!.requireView().findViewById(R.id.rv_fans)
    }

    /** The fan rows (not the empty view). */
    private fun RecyclerView.fanRows() = rows().filter { it.findViewById<View>(R.id.tv_name) != null }

    /**
     * Selects a tab by position; the same index means a different list for a manager than for a
     * guide, as the two tests show.
     */
    private fun BaseFansFragment.tab(index: Int) = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()

    /**
     * Builds one fan's JSON. The phone ends in the id's last two characters, so F01 gets
     * 13900000001. A clerkName field is added only when a guide is given, and that is what marks a
     * fan as already allocated.
     */
    private fun fan(id: String, name: String, guide: String? = null) =
        """{"wxFanNo":"$id","nickName":"$name","mobile":"139000000${id.takeLast(2)}","createTime":1700000000000${guide?.let { ",\"clerkName\":\"$it\"" } ?: ""}}"""

    @Test
    fun aManagerAllocatesAStoreFanAndPagesThePublicFans() {
        app.answer("app/fans/storeManagerList", page(fan("F01", "小红"), fan("F02", "小明", guide = "李四")))
        // The clerkId S001 from this answer is sent back as storeManagerId in the assign body.
        app.answer("app/fans/managerFansQuantity", """{"clerkId":"S001","name":"测试店长","quantity":5}""")
        app.answer("app/fans/salersFansQuantity", """[{"clerkId":"G1","name":"李四","quantity":9},{"clerkId":"G2","name":"王五","quantity":2}]""")
        app.answer("app/fans/storeManagerAssign")
        val fans = fans()
        val (store, rows) = fans.list<StoreFansFragment>()
        app.waitForRequest("app/fans/storeManagerList")
        // The store list is requested with followTime set to Y.
        assertEquals("Y", app.body("app/fans/storeManagerList").getJSONObject("data").getString("followTime"))
        Screens.waitUntil("the store fans") { rows.fanRows().size == 2 }
        // The count label reflects the two fans answered.
        assertEquals("共2位粉丝", store.requireView().findViewById<TextView>(R.id.tv_fans_count).text.toString())
        // Only the fan without a guide can be allocated.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.rows().map { it.findViewById<View>(R.id.rl_chat).visibility })
        rows.rows()[0].findViewById<View>(R.id.rl_chat).performClick()

        val allocate = Screens.follow(AllocateStoreGuideActivity::class.java)
        val guides = allocate.findViewById<RecyclerView>(R.id.rv_guide)
        // Fewest fans come first: G2 with 2 fans is row 0, so tapping row 0 sends G2.
        Screens.waitUntil("the guides, fewest fans first") { guides.rows().map { it.text(R.id.tv_name) } == listOf("王五", "李四") }
        guides.rows()[0].performClick()
        // Counts the store-list requests before confirming, so a later count above this shows the
        // list was fetched again after the allocation.
        val asked = app.backend.requests().count { it.path == "app/fans/storeManagerList" }
        // Clearing the toast first means the wait below can only be met by the toast that this
        // confirm produces.
        Screens.clearToast()
        allocate.tap(R.id.tv_confirm)
        app.waitForRequest("app/fans/storeManagerAssign")
        with(app.body("app/fans/storeManagerAssign")) {
            assertEquals("G2", getString("clerkId"))
            assertEquals("F01", getJSONArray("wxFanNos").getString(0))
            assertEquals("S001", getString("storeManagerId"))
        }
        Screens.waitUntil("the screen to close") { allocate.isFinishing }
        Screens.waitUntil("the result") { Screens.toast() == "成功" }
        Screens.waitUntil("the list asked again") { app.backend.requests().count { it.path == "app/fans/storeManagerList" } > asked }

        // The public fans, page by page.
        app.answer("app/fans/storeManagerCommunity", page(*(1..20).map { fan("P%02d".format(it), "公$it") }.toTypedArray(), total = 21))
        // The twenty-fan page with total 21 is answered before the tab opens, so the first load
        // shows 20 rows and leaves one fan for page 2.
        fans.tab(1)
        val (public, publicRows) = fans.list<PublicFansFragment>()
        Screens.waitUntil("page 1") { (publicRows.adapter?.itemCount ?: 0) == 20 }
        // Page 2 is answered with the last fan before loading more; 20 + 1 gives the 21 items
        // awaited below.
        app.answer("app/fans/storeManagerCommunity", page(fan("P21", "公21"), total = 21))
        public.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        Screens.waitUntil("page 2") { (publicRows.adapter?.itemCount ?: 0) == 21 }
        // The body read is the last one sent, which asked for pageNum 2.
        assertEquals(2, app.body("app/fans/storeManagerCommunity").getJSONObject("page").getInt("pageNum"))
    }

    @Test
    fun aGuideSeesTheirFansAndClaimsAPublicOne() {
        app.answer("app/fans/storeSalersMy", page(fan("F03", "小刚")))
        app.answer("app/fans/storeSalersShop", page(fan("F04", "小丽"), fan("F05", "小美")))
        app.answer("app/fans/storeSalersCommunity", page(fan("P01", "公一")))
        app.answer("app/fans/getCommunity")
        // Switching isShopManager from 1 to 0 in the default account makes the user a guide, who
        // gets three tabs: own, store and public.
        val fans = fans(AppRule.ACCOUNT.replace("\"isShopManager\":\"1\"", "\"isShopManager\":\"0\""))
        val (_, mine) = fans.list<MyFansFragment>()
        Screens.waitUntil("my fans") { mine.fanRows().size == 1 }
        // A guide's own list is requested with the guide's clerkId, S001.
        assertEquals("S001", app.body("app/fans/storeSalersMy").getJSONObject("data").getString("clerkId"))
        assertEquals("小刚", mine.fanRows()[0].text(R.id.tv_name))

        fans.tab(1)
        val (_, store) = fans.list<StoreFansFragment>()
        Screens.waitUntil("the store's fans") { store.fanRows().size == 2 }

        fans.tab(2)
        val (public, rows) = fans.list<PublicFansFragment>()
        Screens.waitUntil("the public fans") { rows.fanRows().size == 1 }
        // For a guide, a public fan's action label is a claim rather than chat, and clicking
        // rl_chat sends the getCommunity call for that fan.
        assertEquals("领取", rows.fanRows()[0].text(R.id.tv_chat))
        rows.fanRows()[0].findViewById<View>(R.id.rl_chat).performClick()
        app.waitForRequest("app/fans/getCommunity")
        assertEquals("P01", app.body("app/fans/getCommunity").getString("wxFanNo"))
        // The success message appears in a DialogFragment tagged success inside the public list
        // fragment, so that dialog's texts are searched for the confirmation line.
        Screens.waitUntil("the claim confirmed") {
            (public.childFragmentManager.findFragmentByTag("success") as? DialogFragment)?.view?.let { "领取粉丝成功!" in Screens.texts(it) } == true
        }
    }
}
