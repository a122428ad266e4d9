/*
 * Opens the log query from Main with one category answered, then checks the paged log list. The
 * first request asks for today's logs on page 1. Loading more asks for the next page and adds its
 * rows below the ones already shown. Choosing another day from the date popup asks again from page
 * 1. An empty answer shows the list's empty text.
 */
package com.elmeren.jqz.ui.jewelQuery.logquery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens
import com.fenvinix.base.tools.DateUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log query for a day with category and text filters, paged. */
@RunWith(RobolectricTestRunner::class)
class LogQueryTest {

    @get:Rule
    val app = AppRule()

    /**
     * Builds one group with one row per given operator; the total of 25 means more pages remain
     * after the first.
     */
    private fun logs(vararg users: String) = """{"total":25,"list":[{"dataList":[${users.joinToString(",") {
        """{"time":1714521600000,"operator":"$it","logLargeType":"销售","logSmallType":"开单","detailOperation":"新增单据","explain":"备注$it"}"""
    }}]}]}"""

    @Test
    fun theDaysLogsShowPagedAndAnotherDayQueriesThatDay() {
        val screen = QueryScreens.open(app, LogQueryActivity::class.java, mapOf(
            "jop-wx-web/onlineQuery/logCategory" to """[{"id":"L1","name":"销售"}]""",
            "jop-wx-web/onlineQuery/logRecord" to logs("张三", "李四"))) { showLogQuery() }
        val first = QueryScreens.request(app, "jop-wx-web/onlineQuery/logRecord")
        assertEquals(DateUtils.getGMT8Date("yyyy-MM-dd"), first.getJSONObject("params").getString("time"))
        assertEquals(1, first.getJSONObject("page").getInt("pageNum"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_log_query)
        Screens.waitUntil("the logs") { "李四" in QueryScreens.rows(list) }
        // The explain value is shown after a fixed label.
        assertTrue(QueryScreens.rows(list).toString(), "备注：备注张三" in QueryScreens.rows(list))

        // Registered before loading more, so the page-2 request gets a different operator.
        app.backend.answer("jop-wx-web/onlineQuery/logRecord", app.ok(logs("王五")))
        screen.findViewById<SmartRefreshLayout>(R.id.sr_activity_log_query).autoLoadMore()
        assertEquals(2, QueryScreens.request(app, "jop-wx-web/onlineQuery/logRecord", 2).getJSONObject("page").getInt("pageNum"))
        Screens.waitUntil("page 2") { "王五" in QueryScreens.rows(list) }
        // Page-2 rows are added rather than swapped in: a page-1 operator is still listed.
        assertTrue("张三" in QueryScreens.rows(list))

        screen.findViewById<View>(R.id.rl_activity_log_query_date).performClick()
        QueryScreens.click(QueryScreens.popupList(R.id.recyclerView_popwindow_query_date), "昨天")
        val yesterday = QueryScreens.request(app, "jop-wx-web/onlineQuery/logRecord", 3)
        assertEquals(DateUtils.getYesterday("yyyy-MM-dd"), yesterday.getJSONObject("params").getString("time"))
        // Changing the day resets paging to page 1.
        assertEquals(1, yesterday.getJSONObject("page").getInt("pageNum"))
    }

    @Test
    fun aDayWithoutLogsShowsTheEmptyList() {
        val screen = QueryScreens.open(app, LogQueryActivity::class.java, mapOf(
            "jop-wx-web/onlineQuery/logCategory" to """[{"id":"L1","name":"销售"}]""",
            "jop-wx-web/onlineQuery/logRecord" to """{"total":0,"list":[]}""")) { showLogQuery() }
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_log_query)
        // An empty answer shows the placeholder text as a row.
        Screens.waitUntil("the empty list") { "暂无数据" in QueryScreens.rows(list) }
    }
}
