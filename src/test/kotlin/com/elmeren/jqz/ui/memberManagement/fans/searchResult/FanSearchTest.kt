/*
 * Exercises the fan search and sift screens, each reached by asking the Flutter side to open a
 * page URL through MemberScreens.openPage and then following to the native activity. Search is
 * driven by typing into ed_search and firing the IME search action, and the request bodies and
 * result rows are read through the MemberScreens helpers. The sift screen's choices come back as a
 * native event named searchFan, caught by the list nativeEvents() returns before the page opens.
 */
package com.elmeren.jqz.ui.memberManagement.fans.searchResult

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.flutter.FLUTTER_URL_FAN_VAGUE_SEARCH
import com.elmeren.jqz.flutter.FLUTTER_URL_SIFT_FAN
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.body
import com.elmeren.jqz.ui.memberManagement.MemberScreens.nativeEvents
import com.elmeren.jqz.ui.memberManagement.MemberScreens.openPage
import com.elmeren.jqz.ui.memberManagement.MemberScreens.page
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.MemberScreens.waitForRequest
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Fans found by name or phone, and the sift conditions handed to the Flutter fan list. */
@RunWith(RobolectricTestRunner::class)
class FanSearchTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun aManagerFindsAStoreFanByName() {
        app.logIn()
        // A single fan row for the manager list answer.
        app.answer("app/fans/storeManagerList", page("""{"wxFanNo":"F01","nickName":"小红","mobile":"13900000001","createTime":1700000000000}"""))
        // With searchType 1 the search must post to storeManagerList, as the wait and body checks
        // below require.
        openPage(FLUTTER_URL_FAN_VAGUE_SEARCH, mapOf("searchType" to 1))
        val search = Screens.follow(FanVagueSearchActivity::class.java)
        // The text is set and the search action fired on the field itself; no button is clicked.
        search.findViewById<EditText>(R.id.ed_search).apply { setText("小红"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        app.waitForRequest("app/fans/storeManagerList")
        // The body's data carries the typed keyword and clerkId S001, the id the other tests also
        // expect after logIn.
        with(app.body("app/fans/storeManagerList").getJSONObject("data")) {
            assertEquals("小红", getString("keyWord"))
            assertEquals("S001", getString("clerkId"))
        }
        val list = search.findViewById<RecyclerView>(R.id.rv_fans)
        // The adapter check comes first, so rows are read only once the list has one.
        Screens.waitUntil("the fan") { list.adapter != null && list.rows().size == 1 }
        assertEquals("小红", list.rows()[0].text(R.id.tv_name))
        // Clicking the row's content view starts FanDetailsActivity with the row's wxFanNo, F01,
        // as fanId.
        list.rows()[0].findViewById<View>(R.id.content).performClick()
        assertEquals("F01", Screens.started(FanDetailsActivity::class.java).getStringExtra("fanId"))
    }

    @Test
    fun withoutTheAssignPermissionAManagersResultHasNoAllocateButton() {
        app.logIn()
        // Stored before the page opens, with setFans 0, so the result rows are built without that
        // permission.
        SPUtils.putString(Screens.app, "memberManagementPermissions", """{"setFans":"0"}""")
        app.answer("app/fans/storeManagerList", page("""{"wxFanNo":"F01","nickName":"小红","mobile":"13900000001","createTime":1700000000000}"""))
        openPage(FLUTTER_URL_FAN_VAGUE_SEARCH, mapOf("searchType" to 1))
        val search = Screens.follow(FanVagueSearchActivity::class.java)
        search.findViewById<EditText>(R.id.ed_search).apply { setText("小红"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val list = search.findViewById<RecyclerView>(R.id.rv_fans)
        // Waits for a row that has tv_name, a real fan row, rather than any row.
        Screens.waitUntil("the fan") { list.adapter != null && list.rows().any { it.findViewById<View>(R.id.tv_name) != null } }
        // Without the permission the row's rl_chat view is gone.
        assertEquals(View.GONE, list.rows()[0].findViewById<View>(R.id.rl_chat).visibility)
    }

    @Test
    fun siftConditionsGoToTheFanList() {
        app.logIn()
        // Labels, salespeople and fan sources answer the sift screen's choices; the source list is
        // the request waited on before any tap.
        app.answer("app/member/queryCustomerLabel", """[{"id":1,"labelName":"VIP"}]""")
        app.answer("app/member/querySaleList", """[{"memberId":"G1","name":"导购一"}]""")
        app.answer("app/fans/fansSourceList", """["扫码","活动"]""")
        // Taken before opening, so events the sift screen sends are caught.
        val events = nativeEvents()
        openPage(FLUTTER_URL_SIFT_FAN, mapOf("searchType" to 1))
        val sift = Screens.follow(FansSiftActivity::class.java)
        app.waitForRequest("app/fans/fansSourceList")
        sift.tap(R.id.btn_sex_woman)
        sift.tap(R.id.btn_has_phone)
        sift.tap(R.id.activity_member_advanced_search_tv_confirm)
        Screens.waitUntil("the conditions sent") { events.any { it["name"] == "searchFan" } }
        // The event's arguments hold a data map of the chosen conditions: the woman button gives
        // sex 女 and the has-phone button gives mobile Y.
        val data = (events.first { it["name"] == "searchFan" }["arguments"] as Map<*, *>)["data"] as Map<*, *>
        assertEquals("女", data["sex"])
        assertEquals("Y", data["mobile"])
        // Confirming also closes the sift screen.
        assertEquals(true, sift.isFinishing)
    }
}
