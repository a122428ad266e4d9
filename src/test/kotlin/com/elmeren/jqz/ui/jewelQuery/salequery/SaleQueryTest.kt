/*
 * Opens the sales query from Main with the stores, categories, grouped sales and picture data all
 * answered. Checks that the first request covers the current month and that the day and store
 * filters each send a new request. The price limits from the more popup go with the grouped
 * request and also with the picture request after the type filter switches to pictures. At that
 * point the grouped list is hidden and the picture grid shows the goods.
 */
package com.elmeren.jqz.ui.jewelQuery.salequery

import android.view.View
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf

/** Sales query: stores, categories, dates and more; grouped list and picture grid. */
@RunWith(RobolectricTestRunner::class)
class SaleQueryTest {

    @get:Rule
    val app = AppRule()

    /**
     * One store group with one detail row, so the group total equals its single row.
     */
    private val sales = """{"total":{"quantity":3,"weight":30.0,"sum":12000.0},"dataList":[
        {"title":"一号店","total":{"quantity":3,"weight":30.0,"sum":12000.0},"detailDataList":[{"name":"项链","quantity":3,"weight":30.0,"sum":12000.0}]}]}"""

    /**
     * salesImage answers the picture mode with a single item.
     */
    private fun open() = QueryScreens.open(app, SaleQueryActivity::class.java, mapOf(
        "jop-wx-web/onlineQuery/store" to STORES,
        "jop-wx-web/onlineQuery/commonCategory" to """[{"id":"C1","name":"黄金","category":"1","codeX":"C1"}]""",
        "jop-wx-web/onlineQuery/sales" to sales,
        "jop-wx-web/onlineQuery/salesImage" to """{"dataList":[{"product_name":"足金项链","store_name":"一号店","code":"N001","price":"4000","jewelrySmallCategory":"吊坠","weight":"3.5","total_weight":"3.6","mainStoneWeight":"0","mainStoneGrainNum":"0","mainStoneColor":"","mainStoneQuality":"","handInch":"0"}],
            "total":{"quantity":1,"net_weight":10.0,"sum":4000.0},"page":{"total":1}}""")) { showSalesQuery() }

    @Test
    fun theMonthsSalesShowGroupedAndAnotherDayQueriesThatDay() {
        val screen = open()
        val first = QueryScreens.request(app, "jop-wx-web/onlineQuery/sales")
        // The default range runs from the first to the last day of the current month.
        assertEquals(DateUtils.getMinMonthDate("yyyy-MM-dd"), first.getString("startTime"))
        assertEquals(DateUtils.getMaxMonthDate("yyyy-MM-dd"), first.getString("endTime"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_sale_query)
        Screens.waitUntil("the group") { "一号店" in QueryScreens.rows(list) }
        // The only group is opened at once, with its detail row.
        assertTrue(QueryScreens.rows(list).toString(), "项链" in QueryScreens.rows(list))

        // Date id 0 makes the range a single day, today.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "0"; name = "当天" }, 0, "filter_sale_query_date")
        val today = QueryScreens.request(app, "jop-wx-web/onlineQuery/sales", 2)
        assertEquals(DateUtils.getGMT8Date("yyyy-MM-dd"), today.getString("startTime"))
        assertEquals(today.getString("startTime"), today.getString("endTime"))

        // Position 2 with the shop tag selects the second store, whose id is sent as shopName.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "S02"; name = "二号店" }, 2, "filter_sale_query_shop")
        assertEquals("S02", QueryScreens.request(app, "jop-wx-web/onlineQuery/sales", 3).getString("shopName"))
    }

    @Test
    fun morePriceLimitsAreSentAndThePictureModeShowsTheGoods() {
        val screen = open()
        QueryScreens.request(app, "jop-wx-web/onlineQuery/sales")
        screen.findViewById<View>(R.id.rl_activity_sale_query_more).performClick()
        val more = shadowOf(Screens.app).latestPopupWindow!!.contentView
        // The limits typed in the popup are sent as the strings that were typed, not as numbers.
        more.findViewById<EditText>(R.id.et_popwindow_query_more_price_min).setText("1000")
        more.findViewById<EditText>(R.id.et_popwindow_query_more_price_max).setText("5000")
        more.findViewById<View>(R.id.tv_popwindow_query_more_ok).performClick()
        val limited = QueryScreens.request(app, "jop-wx-web/onlineQuery/sales", 2)
        assertEquals("1000", limited.getString("minPrice"))
        assertEquals("5000", limited.getString("maxPrice"))

        // Type id 4 switches to the picture grid and queries salesImage instead of sales.
        screen.onAdapterItemSelect(DefaultPickBean().apply { id = "4"; name = "图片" }, 7, "filter_sale_query_type")
        val image = QueryScreens.request(app, "jop-wx-web/onlineQuery/salesImage")
        // The price limit set before the switch is still sent in picture mode.
        assertEquals("1000", image.getString("minPrice"))
        val grid = screen.findViewById<RecyclerView>(R.id.rv_activity_sale_query_pic)
        Screens.waitUntil("the pictures") { "足金项链" in QueryScreens.rows(grid) }
        // In picture mode the grouped list is gone and takes no space.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rv_activity_sale_query).visibility)
    }
}
