/*
 * Checks 查重: the check screen is opened from the clue list, sends the typed number to
 * cInfo/deDupClue, shows the match, and tapping the match opens a detail screen chosen by the
 * match's clueStatu. match builds one answer with a fixed clueId and a chosen clueStatu and name.
 * check types the number, taps confirm and waits for the caller's condition. The last case answers
 * with an envelope that has code 0 and no data, and expects the result block hidden and the
 * message shown as a toast.
 */
package com.elmeren.jqz.ui.customerData

import android.app.Activity
import android.view.View
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.answer
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.body
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.clueList
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.row
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.tap
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.text
import com.elmeren.jqz.ui.customerData.CustomerDataScreens.type
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 查重: a number is looked up among customers and clues, and the match opens where it lives. */
@RunWith(RobolectricTestRunner::class)
class RepeatCheckTest {

    /**
     * Provides the faked backend and the clue list that repeatCheck opens.
     */
    @get:Rule
    val app = AppRule()

    /**
     * clueId is always M1, so every destination can be checked by the same key.
     */
    private fun match(statu: String, name: String = "王女士") = """{"clueId":"M1","clueName":"$name","person":"张三","creatTime":"1714600000000","clueStatu":"$statu"}"""

    private fun repeatCheck(): CustomerDataRepeatCheckActivity {
        val list = clueList(app)
        // Waits for the list to load before opening the check screen from it.
        row(list.findViewById(R.id.rv_activity_customer_line_list), "王女士")
        list.tap(R.id.tv_activity_customer_line_list_check)
        return Screens.follow(CustomerDataRepeatCheckActivity::class.java)
    }

    /** Checks [number] and waits until the answer is [shown]. */
    private fun CustomerDataRepeatCheckActivity.check(number: String, shown: () -> Boolean) {
        type(R.id.et_activity_customer_data_repeat_check_search, number)
        tap(R.id.tv_activity_customer_data_repeat_check_confirm)
        // The caller's condition tells this answer apart from the previous one shown.
        Screens.waitUntil("the answer to $number", done = shown)
    }

    @Test
    fun aNumberFoundAmongTheCluesOpensTheClue() {
        val check = repeatCheck()
        Screens.clearToast()
        // An empty query is refused by a toast before anything is sent.
        check.tap(R.id.tv_activity_customer_data_repeat_check_confirm)
        assertEquals("查询内容不能为空！", Screens.toast())

        app.answer("cInfo/deDupClue", match("客资线索"))
        check.check("13900000001") { check.text(R.id.tv_activity_customer_data_repeat_check_name) == "王女士" }
        // The number typed is sent as cluePhone.
        assertEquals("13900000001", app.body("cInfo/deDupClue").getString("cluePhone"))
        assertEquals("张三", check.text(R.id.tv_activity_customer_data_repeat_check_person))
        check.tap(R.id.ll_activity_customer_data_repeat_check_result_item)
        // A match among the clues opens the clue's details with its clueId as key.
        assertEquals("M1", Screens.started(CustomerLineListDetailActivity::class.java).getStringExtra("key"))
    }

    @Test
    fun theMatchOpensWhereItLivesAndNoMatchHidesTheResult() {
        val check = repeatCheck()
        // Each clueStatu maps to the detail screen it must open; 客资线索 is covered by the first
        // test.
        val places = listOf<Pair<String, Class<out Activity>>>(
            "客户" to CustomerPeopleListDetailActivity::class.java,
            "客户公海" to CustomerDataSeaDetailActivity::class.java,
            "线索池线索" to CustomerLineManagePoolDetailActivity::class.java)
        for ((statu, screen) in places) {
            // The name equals clueStatu, so each round's wait needs a new name and cannot pass on
            // the previous result.
            app.answer("cInfo/deDupClue", match(statu, statu))
            check.check("139") { check.text(R.id.tv_activity_customer_data_repeat_check_name) == statu }
            check.tap(R.id.ll_activity_customer_data_repeat_check_result_item)
            // clueStatu is the assertion message, naming the failing case.
            assertEquals(statu, "M1", Screens.started(screen).getStringExtra("key"))
        }

        // Answered through backend with the full reply, because this envelope is written by hand
        // instead of through answer.
        app.backend.answer(CustomerDataScreens.CR + "cInfo/deDupClue", """{"code":0,"msg":"未查询到重复数据","data":null}""")
        Screens.clearToast()
        // The wait ends once the result block is no longer shown.
        check.check("138") { !check.findViewById<View>(R.id.ll_activity_customer_data_repeat_check_result).isShown }
        assertEquals("未查询到重复数据", Screens.toast())
    }
}
