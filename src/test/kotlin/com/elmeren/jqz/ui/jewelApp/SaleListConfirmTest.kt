/*
 * Drives the sale-list reconfirm screen against canned backend answers: the first list request, a
 * distributor pick, a date pick, then one order's detail dialog and its reconfirm. Each pick is
 * checked by counting sales_list requests and reading the newest body. The steps therefore run in
 * this order, and each wait fixes the request count the next assertion reads. The two rules supply
 * the application and backend, and reset the statics after the test.
 */
package com.elmeren.jqz.ui.jewelApp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Sale-list reconfirm: orders by date and distributor, a detail, reconfirm. */
@RunWith(RobolectricTestRunner::class)
class SaleListConfirmTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * Two orders with a page total of 2. The first is opened and reconfirmed later, and the second
     * is the one that stays.
     */
    private val orders = """{"page":{"total":2},"dataList":[
        {"serialNumber":"XS001","serialTime":1714521600000,"supplier":"甲分销"},
        {"serialNumber":"XS002","serialTime":1714608000000,"supplier":"乙分销"}]}"""
    /**
     * Detail of the first order. It has two goods lines: the first with gold weight and gold
     * price, the second with saleType LAB and a flag price. The dialog shows the first with the
     * unit g and the second with 件.
     */
    private val detail = """{"serialNumber":"XS001","quantity":2,"weight":15.5,"price":4600.0,"operator":"张三",
        "confirmor":"李四","createdTime":1714521600000,"confirmTime":1714608000000,"payType1":"现金","payAmount1":4600,
        "orderInfo":{"salesManList":["王五","赵六"]},
        "detailList":[{"proName":"足金手镯","saleType":"1","goldWeight":"10.5","goldPrice":"450","salePrice":"3000"},
        {"proName":"银饰","saleType":"LAB","flagPrice":"1600","salePrice":"1600"}]}"""

    /**
     * All recorded sales_list requests, matched by path suffix. Their number tells how often the
     * list was asked for.
     */
    private fun sales() = app.backend.requests().filter { it.path.endsWith("stockAudit/sales_list") }

    @Test
    fun ordersAreAskedByMonthAndDistributorAndAReconfirmedOrderLeavesTheList() {
        // The answers are set before the screen opens, because the screen asks for the shops and
        // the first orders as soon as it starts.
        with(app.backend) {
            answer("jop-wx-web/onlineQuery/store", app.ok("""[{"id":"D1","name":"甲分销"},{"id":"D2","name":"乙分销"}]"""))
            answer("jop-wx-web/stockAudit/sales_list", app.ok(orders))
            answer("jop-wx-web/stockAudit/sales_detail", app.ok(detail))
            // Given as a raw body instead of through app.ok, so it carries its own msg. The screen
            // shows that msg as the toast checked at the end.
            answer("jop-wx-web/stockAudit/reconfirm", """{"code":0,"msg":"复核成功","data":null}""")
        }
        GoodsScreens.openFromMenu(app, "sale_list_confirm")
        val screen = Screens.follow(SaleListConfirmActivity::class.java)
        val first = GoodsScreens.body(app, "jop-wx-web/stockAudit/sales_list")
        // The expected start is the first of the current month in yyyy-MM-dd form, built from
        // today's date, so the check holds whatever day the test runs.
        val month = SimpleDateFormat("yyyy-MM-", Locale.CHINA).format(java.util.Date())
        assertEquals(month + "01", first["startTime"].asString)
        assertEquals(1, first["page"].asJsonObject["pageNum"].asInt)
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_sale_list_confirm)
        // childCount counts the rows laid out. Two matches the page's two orders.
        Screens.waitUntil("the orders") { list.childCount == 2 }
        assertEquals("XS001", list.getChildAt(0).findViewById<TextView>(R.id.tv_activity_stock_examine_item_order_no).text.toString())

        // a distributor (the list comes with the first orders, from the shops request)
        screen.findViewById<View>(R.id.rl_activity_sale_list_confirm_shop).performClick()
        // The distributor picker is the newest popup window the application shadow recorded after
        // the click.
        val suppliers = shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_popwindow_filter)
        GoodsScreens.rowWhere(suppliers) { Screens.texts(it).contains("乙分销") }!!.performClick()
        // A second sales_list request shows that the pick asked for the list again.
        Screens.waitUntil("the distributor's orders") { sales().size == 2 }
        // The request and the label both carry the distributor's id, D2 from the store answer, not
        // its name.
        assertEquals("D2", GoodsScreens.body(app, "jop-wx-web/stockAudit/sales_list")["supplier"].asString)
        assertEquals("D2", screen.text(R.id.tv_activity_sale_list_confirm_shop))

        // this week
        screen.findViewById<View>(R.id.rl_activity_sale_list_confirm_date).performClick()
        val dates = shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.recyclerView_popwindow_query_date)
        GoodsScreens.rowWhere(dates) { Screens.texts(it).contains("本周") }!!.performClick()
        Screens.waitUntil("the week's orders") { sales().size == 3 }
        // This is Monday of the current week. With Monday as the first day of the week, setting
        // DAY_OF_WEEK stays inside this week, so on a Sunday it moves six days back rather than
        // one day forward.
        val monday = Calendar.getInstance(Locale.CHINA).apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(monday.time),
            GoodsScreens.body(app, "jop-wx-web/stockAudit/sales_list")["startTime"].asString)

        // the first order's detail, reconfirmed
        Screens.waitUntil("the orders again") { list.childCount == 2 }
        list.getChildAt(0).performClick()
        // Tapping a row asks for its detail by serial number.
        assertEquals("XS001", GoodsScreens.body(app, "jop-wx-web/stockAudit/sales_detail")["serialNumber"].asString)
        val dialog = GoodsScreens.dialogWith(R.id.tv_activity_sale_list_confirm_dialog_ok)
        // The count 2 is the detail's quantity. The salesmen are the entries of
        // orderInfo.salesManList joined by a comma, and the first pay type is payType1.
        assertEquals("2", dialog.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_count).text.toString())
        assertEquals("王五,赵六", dialog.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_sale_man).text.toString())
        assertEquals("现金", dialog.findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_pay_type_one_name).text.toString())
        val goods = dialog.findViewById<RecyclerView>(R.id.rv_activity_sale_list_confirm_dialog)
        // The goods rows follow detailList in order. The weight unit depends on the line: g for
        // the first and 件 for the LAB line.
        Screens.waitUntil("the order's goods") { goods.childCount == 2 }
        assertEquals("足金手镯", goods.getChildAt(0).findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_item_name).text.toString())
        assertEquals("g", goods.getChildAt(0).findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_item_weight_unit).text.toString())
        assertEquals("件", goods.getChildAt(1).findViewById<TextView>(R.id.tv_activity_sale_list_confirm_dialog_item_weight_unit).text.toString())

        // Confirming posts the serial number to reconfirm. The list then loses that order, only
        // XS002 stays, and the answer's msg becomes the toast.
        dialog.findViewById<View>(R.id.tv_activity_sale_list_confirm_dialog_ok).performClick()
        assertEquals("XS001", GoodsScreens.body(app, "jop-wx-web/stockAudit/reconfirm")["serialNumber"].asString)
        Screens.waitUntil("the reconfirmed order to leave") { list.childCount == 1 }
        assertEquals("XS002", list.getChildAt(0).findViewById<TextView>(R.id.tv_activity_stock_examine_item_order_no).text.toString())
        assertEquals("复核成功", Screens.toast())
    }
}
