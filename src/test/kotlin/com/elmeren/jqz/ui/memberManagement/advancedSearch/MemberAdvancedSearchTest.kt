/*
 * Tests the advanced-search screen that the member list opens on a Flutter event. Conditions are
 * picked, saved under a name, listed in the saved-conditions screen and picked back. They are then
 * returned to the member list, which passes them on to Flutter as a memberAdvancedSearch event.
 * open scripts every lookup the form loads, starts the member list and starts the search screen
 * from the intent the list launched. That intent is kept because activity results are handed back
 * by hand with receiveResult, which needs the same intent to find the pending request.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.elmeren.jqz.ui.memberManagement.MemberScreens.answer
import com.elmeren.jqz.ui.memberManagement.MemberScreens.confirmInput
import com.elmeren.jqz.ui.memberManagement.MemberScreens.dialog
import com.elmeren.jqz.ui.memberManagement.MemberScreens.flutterEvent
import com.elmeren.jqz.ui.memberManagement.MemberScreens.nativeEvents
import com.elmeren.jqz.ui.memberManagement.MemberScreens.rows
import com.elmeren.jqz.ui.memberManagement.MemberScreens.tap
import com.elmeren.jqz.ui.memberManagement.MemberScreens.text
import com.elmeren.jqz.ui.memberManagement.savedConditions.MemberSavedConditionsActivity
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 高级筛选 from the member list, its saved conditions, and the search handed back to the list. */
@RunWith(RobolectricTestRunner::class)
class MemberAdvancedSearchTest {

    @get:Rule
    val app = AppRule()

    /**
     * The intent the member list started the search with. It is reused both to reopen the screen
     * and to deliver its result back to the list.
     */
    private var searchIntent: android.content.Intent? = null

    private fun open(): Pair<MemberManagementActivity, MemberAdvancedSearchActivity> {
        app.logIn()
        // Every lookup the search form loads is given an answer, so none of them is left waiting.
        app.answer("app/fans/fansPermissions", "{}")
        app.answer("app/member/queryCustomerLabel", """[{"id":1,"labelName":"VIP"}]""")
        app.answer("app/member/querySaleList", """[{"memberId":"G1","name":"导购一"}]""")
        app.answer("app/member/queryMemberGradeList", """[{"gradeName":"金卡"}]""")
        app.answer("app/member/queryStockCategory", """[{"code":"01","category":"黄金"}]""")
        app.answer("app/member/queryAddress", "[]")
        val management = Screens.start(MemberManagementActivity::class.java)
        // The Flutter member list asks for the advanced search, and the app starts
        // MemberAdvancedSearchActivity; its intent is captured and the activity started from it.
        flutterEvent("showMemberAdvancedSearch")
        searchIntent = Screens.started(MemberAdvancedSearchActivity::class.java)
        return management to Screens.start(MemberAdvancedSearchActivity::class.java, searchIntent)
    }

    /**
     * An option shows that it is chosen through the isSelected state of its ImageView.
     */
    private fun Activity.selected(id: Int) = findViewById<ImageView>(id).isSelected

    @Test
    fun conditionsAreSavedReusedAndSearched() {
        val (management, search) = open()
        // Recording starts here, before any result reaches the member list.
        val events = nativeEvents()

        // Pick 女 and save the conditions under a name.
        search.tap(R.id.btn_sex_woman)
        assertTrue(search.selected(R.id.iv_sex_woman))
        search.tap(R.id.tv_save_conditions)
        // The dialog for the name has an empty tag.
        confirmInput(dialog(search, ""), "女会员")
        // Saving clears the form, so the check mark on 女 goes away.
        Screens.waitUntil("the form cleared") { !search.selected(R.id.iv_sex_woman) }

        // The saved conditions list shows it; picking it fills the form again.
        search.tap(R.id.tv_right)
        val savedIntent = Screens.started(MemberSavedConditionsActivity::class.java)
        val saved = Screens.start(MemberSavedConditionsActivity::class.java, savedIntent)
        val list = saved.findViewById<RecyclerView>(R.id.rv_condition)
        // The saved list loads asynchronously, so rows only appear after the wait.
        Screens.waitUntil("the saved conditions") { list.rows().isNotEmpty() }
        assertEquals("女会员", list.rows()[0].text(R.id.tv_condition))
        list.rows()[0].findViewById<android.view.View>(R.id.tv_condition).performClick()
        assertTrue(saved.isFinishing)
        // The saved screen's result is handed to the search screen by hand, and that fills the
        // form with 女 again.
        shadowOf(search).receiveResult(savedIntent, shadowOf(saved).resultCode, shadowOf(saved).resultIntent)
        assertTrue(search.selected(R.id.iv_sex_woman))

        // Searching hands the conditions back to the Flutter member list.
        search.tap(R.id.activity_member_advanced_search_tv_confirm)
        assertTrue(search.isFinishing)
        // The list receives the search result with the intent it started the search with, and only
        // then sends the event to Flutter.
        shadowOf(management).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // last is used because the list may have sent more than one such event.
        val event = events.last { it["name"] == "memberAdvancedSearch" }
        assertEquals("女", (event["arguments"] as Map<*, *>)["sex"])
    }

    /**
     * The search screen keeps the last searched conditions: reopening it with the same intent
     * shows 女 picked, and confirming sends it again.
     */
    @Test
    fun theLastConditionsComeBackAndAreSearchedWhenTheScreenOpensAgain() {
        val (management, search) = open()
        search.tap(R.id.btn_sex_woman)
        search.tap(R.id.activity_member_advanced_search_tv_confirm)
        assertTrue(search.isFinishing)

        // Recording begins only after the first search, so the event checked below comes from the
        // second run.
        val events = nativeEvents()
        val again = Screens.start(MemberAdvancedSearchActivity::class.java, searchIntent)
        Screens.waitUntil("the conditions back") { again.selected(R.id.iv_sex_woman) }
        again.tap(R.id.activity_member_advanced_search_tv_confirm)
        shadowOf(management).receiveResult(searchIntent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        val event = events.last { it["name"] == "memberAdvancedSearch" }
        assertEquals("女", (event["arguments"] as Map<*, *>)["sex"])
    }

    @Test
    fun theVagueSearchByNameOrPhoneOpensItsFlutterPage() {
        app.logIn()
        app.answer("app/fans/fansPermissions", "{}")
        Screens.start(MemberManagementActivity::class.java)
        // A vague search goes straight to a Flutter page, with no native search screen in between.
        flutterEvent("showMemberVagueSearch", mapOf("keyword" to "1390"))
        val page = Screens.started(BoostFlutterActivity::class.java)
        assertEquals("member_vague_search", page.getStringExtra(BoostFlutterActivity.EXTRA_URL))
        // The params extra is read as a Map, and the keyword comes through unchanged.
        assertEquals("1390", (page.getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS) as Map<*, *>)["keyword"])
    }
}
