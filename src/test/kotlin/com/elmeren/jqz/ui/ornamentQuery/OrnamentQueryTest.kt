/*
 * Drives the ornament stock, sales and cash query screens under Robolectric against canned JSON
 * replies, each keyed by endpoint path, and checks both what each screen shows and what it sends.
 * QueryScreens.open starts a screen with those replies and runs the navigation lambda.
 * QueryScreens.request reads back the JSON body a screen sent to one endpoint, and its index
 * argument picks a later call to that endpoint. Each filter pick is made through
 * onAdapterItemSelect, and the test then checks the body of the request that the pick set off.
 */
package com.elmeren.jqz.ui.ornamentQuery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens
import com.elmeren.jqz.ui.ornamentQuery.salequery.OrnamentQueryInfoActivity
import com.elmeren.jqz.ui.ornamentQuery.salequery.OrnamentSaleQueryActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.tools.DateUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ornament stock, sales and cash queries. */
@RunWith(RobolectricTestRunner::class)
class OrnamentQueryTest {

    @get:Rule
    val app = AppRule()

    /**
     * Two stores, so an unfiltered stock request carries both names in shopList, and picking one
     * shrinks that list to a single entry.
     */
    private val stores = """["一号店","二号店"]"""
    private val setting = """{"accessoryLargeCategory":{"01":"手链"},"keyValues":{"01":["水晶"]},"queryDataDaysLimit":31}"""
    /**
     * One category holding one detail row, whose name is the text the list waits for. The totals
     * agree with the picture fixture: 6 pieces at salesPrice 300 give 1800.0.
     */
    private val summary = """{"total":{"quantity":6,"weight":12.0,"sum":1800.0},"dataList":[
        {"title":"手链","total":{"quantity":6,"weight":12.0,"sum":1800.0},"detailDataList":[{"name":"水晶手链","quantity":6,"weight":12.0,"sum":1800.0}]}]}"""
    /**
     * A single picture row with three picList entries and page total 1. The info screen's top
     * count of "3" comes from these three pictures, not from count "6".
     */
    private val images = """{"dataList":[{"proName":"水晶手链","code":"P100","salesPrice":"300","count":"6","weight":"12",
        "lastStockShop":"一号店","picList":["a.jpg","b.jpg","c.jpg"]}],"total":{"quantity":6,"weight":12.0,"sum":1800.0},"page":{"total":1}}"""
    /**
     * Shared by the stock and sales tests through `common + mapOf(...)`. In a Kotlin map sum the
     * right-hand map wins on a duplicate key, so a test can override any of these replies.
     */
    private val common = mapOf(
        "jop-wx-web/accessoryOrder/store" to stores,
        "jop-wx-web/accessoryOrder/querySetting" to setting,
        "jop-wx-web/onlineQuery/commonCategory" to """[{"id":"G1","name":"银","category":"1","codeX":"G1"}]""")

    @Test
    fun theOrnamentStockShowsPerStoreAndAPictureOpensTheItemsDetails() {
        val screen = QueryScreens.open(app, OrnamentStockQueryActivity::class.java, common + mapOf(
            "jop-wx-web/accessory/statistics/stock" to summary,
            "jop-wx-web/accessory/statistics/stock_image" to images)) { showAccessoryStockQuery() }
        val first = QueryScreens.request(app, "jop-wx-web/accessory/statistics/stock")
        assertEquals("0", first.getString("type"))
        assertEquals(2, first.getJSONArray("shopList").length())
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_stock_query)
        Screens.waitUntil("the summary") { "水晶手链" in QueryScreens.rows(list) }

        // Opens the store popup. Clicking the second store fires the second stock request, which
        // is index 2 in the check below.
        screen.findViewById<View>(R.id.rl_activity_stock_query_shop).performClick()
        QueryScreens.click(QueryScreens.popupList(R.id.recyclerView_popwindow_query_store), "二号店")
        val byStore = QueryScreens.request(app, "jop-wx-web/accessory/statistics/stock", 2)
        assertEquals("二号店", byStore.getJSONArray("shopList").getString(0))
        assertEquals(1, byStore.getJSONArray("shopList").length())

        // The type filter's id-"3" entry switches to picture mode. The image request still carries
        // the store chosen above, which shows that the store filter carries over.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "3"; name = "图片" }, 6, "filter_stock_query_type_orm")
        assertEquals("二号店", QueryScreens.request(app, "jop-wx-web/accessory/statistics/stock_image").getJSONArray("shopList").getString(0))
        val grid = screen.findViewById<RecyclerView>(R.id.rv_activity_stock_query_pic)
        Screens.waitUntil("the pictures") { "P100" in QueryScreens.rows(grid) }
        QueryScreens.click(grid, "P100")
        // A click on a grid row starts the info screen, which must list both the product name and
        // its code.
        val info = Screens.follow(OrnamentQueryInfoActivity::class.java)
        val page = QueryScreens.rows(info.findViewById(R.id.rv_activity_ornament_query_info))
        assertTrue(page.toString(), "水晶手链" in page && "P100" in page)
        assertEquals("3", info.findViewById<TextView>(R.id.tv_activity_ornament_query_info_top_count).text.toString())
    }

    @Test
    fun theOrnamentSalesShowForTheMonthAndAnotherRangeOrThePicturesQueryAgain() {
        val screen = QueryScreens.open(app, OrnamentSaleQueryActivity::class.java, common + mapOf(
            "jop-wx-web/accessory/statistics/sales" to summary,
            "jop-wx-web/accessory/statistics/sales_image" to images)) { showOrnamentSalesQuery() }
        val first = QueryScreens.request(app, "jop-wx-web/accessory/statistics/sales")
        // The first sales query starts on the first day of the current month.
        assertEquals(DateUtils.getMinMonthDate("yyyy-MM-dd"), first.getString("startTime"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_main)
        Screens.waitUntil("the summary") { "水晶手链" in QueryScreens.rows(list) }

        // The date filter's id-"1" entry moves startTime to Monday of the current week in the
        // second request.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "1"; name = "本周" }, 1, "filter_sale_query_date_orm")
        val week = QueryScreens.request(app, "jop-wx-web/accessory/statistics/sales", 2)
        assertEquals(DateUtils.getMondayOfThisWeek("yyyy-MM-dd"), week.getString("startTime"))

        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "3"; name = "图片" }, 6, "filter_sale_query_type_orm")
        QueryScreens.request(app, "jop-wx-web/accessory/statistics/sales_image")
        val grid = screen.findViewById<RecyclerView>(R.id.rv_only_pic)
        Screens.waitUntil("the pictures") { "P100" in QueryScreens.rows(grid) }
        // In picture mode the image container must become visible as well as the grid getting
        // rows.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_image).visibility)
    }

    @Test
    fun theOrnamentSalesPicturesLoadTheirNextPage() {
        val screen = QueryScreens.open(app, OrnamentSaleQueryActivity::class.java, common + mapOf(
            "jop-wx-web/accessory/statistics/sales" to summary,
            "jop-wx-web/accessory/statistics/sales_image" to images.replace(""""page":{"total":1}""", """"page":{"total":30}"""))) { showOrnamentSalesQuery() }
        QueryScreens.request(app, "jop-wx-web/accessory/statistics/sales")
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "3"; name = "图片" }, 6, "filter_sale_query_type_orm")
        QueryScreens.request(app, "jop-wx-web/accessory/statistics/sales_image")
        val grid = screen.findViewById<RecyclerView>(R.id.rv_only_pic)
        Screens.waitUntil("the pictures") { "P100" in QueryScreens.rows(grid) }
        // Loading more must send a second image request with pageNum 2. The summary endpoint must
        // stay at one call, so paging does not query the summary again.
        screen.findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        assertEquals(2, QueryScreens.request(app, "jop-wx-web/accessory/statistics/sales_image", 2).getInt("pageNum"))
        assertEquals(1, QueryScreens.count(app, "jop-wx-web/accessory/statistics/sales"))
    }

    @Test
    fun theOrnamentCashShowsAndATypeFilterQueriesThatType() {
        // One cash category with one store row, whose title the list waits for.
        val cash = """{"sum":900.0,"sumBookkeeping":900.0,"dataList":[
            {"title":"现金","sum":900.0,"sumBookkeeping":900.0,"detailDataList":[{"name":"一号店","sum":900.0}]}]}"""
        val screen = QueryScreens.open(app, OrnamentCashQueryActivity::class.java, mapOf(
            "jop-wx-web/accessoryOrder/store" to stores, "jop-wx-web/onlineQuery/incomeQuery" to cash)) { showOrnamentCashQuery() }
        QueryScreens.request(app, "jop-wx-web/onlineQuery/incomeQuery")
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_cash_query)
        Screens.waitUntil("the cash") { "现金" in QueryScreens.rows(list) }

        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "1"; name = "饰品" }, 1, "filter_cash_query_type")
        // Each filter pick sends a new cash request: the type pick is the second, and the store
        // pick below is the third, carrying the store name as shopName.
        assertEquals("1", QueryScreens.request(app, "jop-wx-web/onlineQuery/incomeQuery", 2).getString("type"))
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "二号店"; name = "二号店" }, 2, "filter_cash_query_shop")
        assertEquals("二号店", QueryScreens.request(app, "jop-wx-web/onlineQuery/incomeQuery", 3).getString("shopName"))
    }

    @Test
    fun theOrnamentCashDataButtonAfterThePieShowsTheDetailRowsAgain() {
        // Reuses the shared cash fixture and the pie-then-data check from QueryScreens.
        QueryScreens.assertDataAfterPie(QueryScreens.open(app, OrnamentCashQueryActivity::class.java, mapOf(
            "jop-wx-web/accessoryOrder/store" to stores, "jop-wx-web/onlineQuery/incomeQuery" to QueryScreens.CASH)) { showOrnamentCashQuery() })
    }
}
