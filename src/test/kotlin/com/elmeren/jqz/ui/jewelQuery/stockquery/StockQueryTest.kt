/*
 * Opens the stock query from Main with the stores, categories, grouped stock and one picture page
 * answered. The grouped request carries stockType and type, and these change when a store is
 * chosen. The type filter switches to a picture grid that pages 20 rows at a time and has a sort
 * control. The more popup sends price ranges, free text and a chosen category. Each check reads a
 * numbered request to the stock or stockImage path, so the order of actions decides which number
 * to read.
 */
package com.elmeren.jqz.ui.jewelQuery.stockquery

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens.STORES
import com.fenvinix.base.entity.DefaultPickBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stock query: filters by store, category and more; list and picture grid; paging. */
@RunWith(RobolectricTestRunner::class)
class StockQueryTest {

    @get:Rule
    val app = AppRule()

    /**
     * Two store groups whose quantities, 5 and 7, add up to the overall 12.
     */
    private val stock = """{"total":{"quantity":12,"weight":150.5,"sum":98000.0},"dataList":[
        {"title":"一号店","total":{"quantity":5,"weight":50.0,"sum":30000.0},"detailDataList":[{"name":"手镯","quantity":5,"weight":50.0,"sum":30000.0}]},
        {"title":"二号店","total":{"quantity":7,"weight":100.5,"sum":68000.0},"detailDataList":[{"name":"戒指","quantity":7,"weight":100.5,"sum":68000.0}]}]}"""

    /**
     * Builds picture page n with a product name ending in n, so each page's row can be told apart;
     * every page reports 25 rows in total.
     */
    private fun page(n: Int) = """{"dataList":[{"product_name":"足金吊坠$n","store_name":"一号店","code":"B00$n","price":"1200","jewelrySmallCategory":"吊坠","weight":"3.5","total_weight":"3.6","mainStoneWeight":"0","mainStoneGrainNum":"0","mainStoneColor":"","mainStoneQuality":"","handInch":"0"}],
        "total":{"quantity":25,"net_weight":80.5,"sum":30000.0},"page":{"total":25}}"""

    private fun open() = QueryScreens.open(app, StockQueryActivity::class.java, mapOf(
        "jop-wx-web/onlineQuery/store" to STORES,
        "jop-wx-web/onlineQuery/commonCategory" to """[{"id":"C1","name":"黄金","category":"1","codeX":"C1"}]""",
        "jop-wx-web/onlineQuery/stock" to stock,
        "jop-wx-web/onlineQuery/stockImage" to page(1))) { showStockQuery() }

    @Test
    fun theStockOfEachStoreShowsAndAStoreFilterQueriesThatStore() {
        val screen = open()
        val first = QueryScreens.request(app, "jop-wx-web/onlineQuery/stock")
        // Before a store is chosen, the request uses stockType 3 and type 0.
        assertEquals("3", first.getString("stockType"))
        assertEquals("0", first.getString("type"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_stock_query)
        Screens.waitUntil("the groups") { "二号店" in QueryScreens.rows(list) }
        // A row text of exactly 12 is the overall quantity, 5 plus 7.
        assertTrue(QueryScreens.rows(list).toString(), "12" in QueryScreens.rows(list))

        screen.findViewById<View>(R.id.rl_activity_stock_query_shop).performClick()
        QueryScreens.click(QueryScreens.popupList(R.id.recyclerView_popwindow_query_store), "一号店")
        val byStore = QueryScreens.request(app, "jop-wx-web/onlineQuery/stock", 2)
        // Choosing one store changes stockType to 2 and sends that store's id, S01, as shopName.
        assertEquals("2", byStore.getString("stockType"))
        assertEquals("S01", byStore.getString("shopName"))
    }

    @Test
    fun thePictureModePagesUntilTheTotalIsShown() {
        val screen = open()
        QueryScreens.request(app, "jop-wx-web/onlineQuery/stock")
        // Type id 3 at position 6 switches to pictures and queries stockImage.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "3"; name = "图片" }, 6, "filter_stock_query_type")
        val body = QueryScreens.request(app, "jop-wx-web/onlineQuery/stockImage")
        assertEquals(1, body.getJSONObject("page").getInt("pageNum"))
        // Pages hold 20 rows, so the 25 reported rows need two pages.
        assertEquals(20, body.getJSONObject("page").getInt("pageSize"))
        val grid = screen.findViewById<RecyclerView>(R.id.rv_activity_stock_query_pic)
        Screens.waitUntil("the pictures") { "足金吊坠1" in QueryScreens.rows(grid) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_activity_stock_query_image).visibility)

        app.backend.answer("jop-wx-web/onlineQuery/stockImage", app.ok(page(2)))
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.sr_activity_stock_query)
        refresh.autoLoadMore()
        assertEquals(2, QueryScreens.request(app, "jop-wx-web/onlineQuery/stockImage", 2).getJSONObject("page").getInt("pageNum"))
        Screens.waitUntil("page 2") { "足金吊坠2" in QueryScreens.rows(grid) }
        // 2 pages of 20 cover the 25 rows: no third page is asked for.
        Screens.waitUntil("the load to end") { refresh.state == RefreshState.None }
        // A further load-more after the last page must send nothing.
        refresh.autoLoadMore()
        // waitFor ends early if a third stockImage request shows up and otherwise ends after its
        // 1000 limit; either way the count below must still be 2.
        Screens.waitFor(1000) { QueryScreens.count(app, "jop-wx-web/onlineQuery/stockImage") > 2 }
        assertEquals(2, QueryScreens.count(app, "jop-wx-web/onlineQuery/stockImage"))
    }

    /**
     * Finds the first laid-out child whose texts include title; throws if no child does.
     */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in Screens.texts(it) }

    @Test
    fun theMoreFiltersSendTheirRangesTheirTextAndTheirChoice() {
        val screen = open()
        QueryScreens.request(app, "jop-wx-web/onlineQuery/stock")
        screen.findViewById<View>(R.id.rl_activity_stock_query_more).performClick()
        val more = QueryScreens.popupList(R.id.rv_query_more)
        val price = row(more, "标签价")
        // The first field of a range row is the lower bound.
        assertEquals("最低价格", price.findViewById<EditText>(R.id.et_item_query_more_value_1).hint.toString())
        price.findViewById<EditText>(R.id.et_item_query_more_value_1).setText("1000")
        price.findViewById<EditText>(R.id.et_item_query_more_value_2).setText("5000")
        row(more, "外部款号").findViewById<EditText>(R.id.et_item_query_more_input).setText("EX-9")
        // Tapping a list row's title opens its option list.
        row(more, "材料成色").findViewById<View>(R.id.ll_item_query_more_list_title).performClick()
        // Laid out again so the opened option list has child rows to click.
        QueryScreens.rows(more)
        // 黄金 is the category answered with id and codeX C1, and that value is sent as
        // materialQuality.
        QueryScreens.click(row(more, "材料成色").findViewById(R.id.rv_item_query_more_list), "黄金")
        // The OK button of the most recently shown popup sends the request.
        shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_query_more_ok).performClick()

        val body = QueryScreens.request(app, "jop-wx-web/onlineQuery/stock", 2)
        assertEquals("1000", body.getString("minPrice"))
        assertEquals("5000", body.getString("maxPrice"))
        assertEquals("EX-9", body.getString("externalItemNumber"))
        assertEquals("C1", body.getString("materialQuality"))
        // A range left empty is sent as an empty string rather than left out.
        assertEquals("", body.getString("minWeight"))
    }

    @Test
    fun thePictureSortGoesUpDownAndBackToDefault() {
        val screen = open()
        QueryScreens.request(app, "jop-wx-web/onlineQuery/stock")
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "3"; name = "图片" }, 6, "filter_stock_query_type")
        // Picture mode starts with sort 0.
        assertEquals(0, QueryScreens.request(app, "jop-wx-web/onlineQuery/stockImage").getInt("sort"))
        val grid = screen.findViewById<RecyclerView>(R.id.rv_activity_stock_query_pic)
        Screens.waitUntil("the pictures") { "足金吊坠1" in QueryScreens.rows(grid) }
        // Each tap of the sort control steps to the next order, 1, then 2, then back to 0; it
        // shows that order's label and requests page 1 again.
        for ((n, rank, label) in listOf(Triple(2, 1, "价格从低到高"), Triple(3, 2, "价格从高到低"), Triple(4, 0, "默认排序"))) {
            // Laid out again so the sort control inside the grid can be found and clicked.
            QueryScreens.rows(grid)
            grid.findViewById<View>(R.id.ll_query_condition_filtration).performClick()
            val body = QueryScreens.request(app, "jop-wx-web/onlineQuery/stockImage", n)
            assertEquals(rank, body.getInt("sort"))
            assertEquals(1, body.getJSONObject("page").getInt("pageNum"))
            assertTrue(label in Screens.texts(grid))
        }
    }
}
