/*
 * Checks the member statistics screen through QueryScreens. The screen opens with canned answers
 * for stores, employees, sources and the query, shows the counts per group, and queries again when
 * the grouping or the date range is picked. Each pick's request is read by its place in the
 * sequence of queries, so every check meets the request that its own pick caused.
 */
package com.elmeren.jqz.ui.jewelApp.membermanage

import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens.STORES
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.tools.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Member statistics by source, distributor and salesperson over a date range. */
@RunWith(RobolectricTestRunner::class)
class MemberStatisticsTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun membersAreCountedPerGroupAndAnotherGroupingOrRangeQueriesAgain() {
        // One group with a total of 12 and two sources counting 8 and 4. The rows show the source
        // name, the group total and the 8 with its suffix.
        val stats = """{"dataList":[{"title":"一号店","total":12,"detailDataList":[
            {"name":"微信","cardNo":"","total":8},{"name":"门店","cardNo":"","total":4}]}]}"""
        val screen = QueryScreens.open(app, MemberStatisticsActivity::class.java, mapOf(
            "jop-wx-web/onlineQuery/store" to STORES,
            "jop-wx-web/memberStatistics/employee" to """[{"id":"E1","name":"王五"}]""",
            "jop-wx-web/memberStatistics/list" to """[{"id":"R1","name":"微信"}]""",
            "jop-wx-web/memberStatistics/query" to stats)) { showMemberStat() }
        val first = QueryScreens.request(app, "jop-wx-web/memberStatistics/query")
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_member_manage)
        Screens.waitUntil("the statistics") { "微信" in QueryScreens.rows(list) }
        // The message prints every row text, so a failure shows what the list held.
        assertTrue(QueryScreens.rows(list).toString(), "12" in QueryScreens.rows(list) && QueryScreens.rows(list).any { it.startsWith("8") && it.endsWith("人") })

        // Calls the picker callback directly with the entry of id 2 at position 2 under the
        // member-type tag, instead of going through the popup.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "2"; name = "营业员" }, 2, "filter_member_type")
        val bySaler = QueryScreens.request(app, "jop-wx-web/memberStatistics/query", 2)
        assertEquals(2, bySaler.getInt("type"))
        // Changing the grouping keeps the same date range.
        assertEquals(first.getString("startTime"), bySaler.getString("startTime"))

        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "1"; name = "本周" }, 1, "filter_member_date")
        val week = QueryScreens.request(app, "jop-wx-web/memberStatistics/query", 3)
        // Picking this week sets start and end to its Monday and Sunday, as DateUtils formats
        // them.
        assertEquals(DateUtils.getMondayOfThisWeek("yyyy-MM-dd"), week.getString("startTime"))
        assertEquals(DateUtils.getSundayOfThisWeek("yyyy-MM-dd"), week.getString("endTime"))
    }
}
