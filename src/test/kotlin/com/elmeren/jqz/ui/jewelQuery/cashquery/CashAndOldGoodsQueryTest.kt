/*
 * Checks the cash and old-goods query screens, each opened through QueryScreens.open from Main
 * with the store list and one query answer scripted. Assertions read the request bodies the screen
 * posts, numbered in order by QueryScreens.request, and the row texts of its result list laid out
 * by QueryScreens.rows. Filters are driven by calling onAdapterItemSelect directly with a pick
 * bean, a position and a filter key, and each change brings one more income request.
 */
package com.elmeren.jqz.ui.jewelQuery.cashquery

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens.STORES
import com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.OldGoodsQueryActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.tools.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cash query by type, store and dates; old-goods query as a list and a pie. */
@RunWith(RobolectricTestRunner::class)
class CashAndOldGoodsQueryTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun theCashOfEachPaymentTypeShowsAndTheFiltersQueryAgain() {
        // Two payment types of 3000 and 2000 summing to 5000, while sumBookkeeping is 5200.
        val cash = """{"sum":5000.0,"sumBookkeeping":5200.0,"dataList":[
            {"title":"现金","sum":3000.0,"sumBookkeeping":3000.0,"detailDataList":[{"name":"一号店","sum":3000.0}]},
            {"title":"微信","sum":2000.0,"sumBookkeeping":2200.0,"detailDataList":[{"name":"二号店","sum":2000.0}]}]}"""
        val screen = QueryScreens.open(app, CashQueryActivity::class.java, mapOf(
            "jop-wx-web/onlineQuery/store" to STORES, "jop-wx-web/onlineQuery/incomeQuery" to cash)) { showOldCashQuery() }
        // The opening request, the first counted, starts at DateUtils.getMinMonthDate.
        val first = QueryScreens.request(app, "jop-wx-web/onlineQuery/incomeQuery")
        assertEquals(DateUtils.getMinMonthDate("yyyy-MM-dd"), first.getString("startTime"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_cash_query)
        Screens.waitUntil("the payment types") { "微信" in QueryScreens.rows(list) }
        // Either grouping of the total is accepted; 5200 or 5,200 matches neither form, so this
        // reads sum and not sumBookkeeping.
        assertTrue(QueryScreens.rows(list).toString(), QueryScreens.rows(list).any { "5,000" in it || "5000" in it })

        // Date pick id 0 makes the second request, whose start and end are both the
        // DateUtils.getGMT8Date date.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "0"; name = "当天" }, 0, "filter_cash_query_date")
        val today = QueryScreens.request(app, "jop-wx-web/onlineQuery/incomeQuery", 2)
        assertEquals(DateUtils.getGMT8Date("yyyy-MM-dd"), today.getString("startTime"))
        assertEquals(today.getString("startTime"), today.getString("endTime"))
        // Store pick S01 makes the third request, which carries the id, not the name, in shopName.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "S01"; name = "一号店" }, 1, "filter_cash_query_shop")
        assertEquals("S01", QueryScreens.request(app, "jop-wx-web/onlineQuery/incomeQuery", 3).getString("shopName"))
        // Type pick id 2 makes the fourth request, which carries it in type.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "2"; name = "饰品" }, 2, "filter_cash_query_type")
        assertEquals("2", QueryScreens.request(app, "jop-wx-web/onlineQuery/incomeQuery", 4).getString("type"))
    }

    @Test
    fun theDataButtonAfterThePieShowsTheDetailRowsAgain() {
        // Shares the pie-then-data check, fed with QueryScreens.CASH, whose one cash row has the
        // detail row 一号店.
        QueryScreens.assertDataAfterPie(QueryScreens.open(app, CashQueryActivity::class.java, mapOf(
            "jop-wx-web/onlineQuery/store" to STORES, "jop-wx-web/onlineQuery/incomeQuery" to QueryScreens.CASH)) { showOldCashQuery() })
    }

    @Test
    fun oldGoodsShowAsAListAndThePieHidesTheDetailRows() {
        // One group, 黄金, with one detail row, 旧手镯; the group's totals equal its detail's.
        val old = """{"total":{"quantity":4,"weight":40.0,"deduction":8000.0,"handwork":200.0},"dataList":[
            {"title":"黄金","total":{"quantity":4,"weight":40.0,"deduction":8000.0,"handwork":200.0},
             "detailDataList":[{"name":"旧手镯","quantity":4,"weight":40.0,"deduction":8000.0,"handwork":200.0}]}]}"""
        val screen = QueryScreens.open(app, OldGoodsQueryActivity::class.java, mapOf(
            "jop-wx-web/onlineQuery/store" to STORES, "jop-wx-web/onlineQuery/oldMaterial" to old)) { showOldGoods() }
        QueryScreens.request(app, "jop-wx-web/onlineQuery/oldMaterial")
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_old_goods_query)
        // The only group opens at once, with its detail row.
        Screens.waitUntil("the old goods") { "旧手镯" in QueryScreens.rows(list) }
        // The group title shows beside its detail row.
        assertTrue(QueryScreens.rows(list).toString(), "黄金" in QueryScreens.rows(list))

        screen.findViewById<RadioButton>(R.id.rb_activity_old_goods_query_pie).isChecked = true
        // The pie mode drops the detail row, but the list keeps other rows and the pie indicator
        // shows.
        Screens.waitUntil("the pie mode") { "旧手镯" !in QueryScreens.rows(list) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.view_activity_old_goods_query_pie).visibility)
        assertFalse(QueryScreens.rows(list).isEmpty())
    }
}
