/*
 * Drives the stock-examine screen: the first list request for the current month, a supplier pick,
 * then the first order's dialog and its approval. The dialog's order number and category match the
 * first list entry, and no detail path is answered. Counts of list requests and the adapter's item
 * count gate each step, so every assertion reads the request its own step caused.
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
import java.util.Locale

/** Stock examine: stock-in orders by supplier and date, a detail, approve. */
@RunWith(RobolectricTestRunner::class)
class StockExamineTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * Only the first order carries quantity, weight, category and staff. The dialog opened by
     * tapping it therefore has these fields to show.
     */
    private val orders = """{"page":{"total":2},"dataList":[
        {"serialNumber":"RK001","serialTime":1714521600000,"supplier":"甲供应商","quantity":3,"weight":12.5,
         "jewelryLargeCategory":"黄金","operator":"张三","confirmor":"李四"},
        {"serialNumber":"RK002","serialTime":1714608000000,"supplier":"乙供应商"}]}"""

    /**
     * Counts list requests by path suffix. A count of 2 after the supplier pick means the screen
     * asked again.
     */
    private fun lists() = app.backend.requests().count { it.path.endsWith("stockAudit/list") }

    @Test
    fun ordersBySupplierAndMonthAndAnApprovedOrderLeavesTheList() {
        with(app.backend) {
            answer("jop-wx-web/stockAudit/supplier", app.ok("""[{"id":"G1","name":"甲供应商"},{"id":"G2","name":"乙供应商"}]"""))
            answer("jop-wx-web/stockAudit/list", app.ok(orders))
            answer("jop-wx-web/stockAudit/check", """{"code":0,"msg":"审核成功","data":null}""")
        }
        GoodsScreens.openFromMenu(app, "stock_examine")
        val screen = Screens.follow(StockExamineActivity::class.java)
        val first = GoodsScreens.body(app, "jop-wx-web/stockAudit/list")
        assertEquals(SimpleDateFormat("yyyy-MM-", Locale.CHINA).format(java.util.Date()) + "01", first["startTime"].asString)
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_stock_examine)
        // The adapter's item count counts orders whether or not their rows are laid out, unlike
        // childCount.
        Screens.waitUntil("the orders") { list.adapter?.itemCount == 2 }

        screen.findViewById<View>(R.id.rl_activity_stock_examine_shop).performClick()
        val suppliers = shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_popwindow_filter)
        GoodsScreens.rowWhere(suppliers) { Screens.texts(it).contains("乙供应商") }!!.performClick()
        Screens.waitUntil("the supplier's orders") { lists() == 2 }
        // The supplier goes out as its id G2, and the label shows that same id.
        assertEquals("G2", GoodsScreens.body(app, "jop-wx-web/stockAudit/list")["supplier"].asString)
        assertEquals("G2", screen.text(R.id.tv_activity_stock_examine_shop))

        Screens.waitUntil("the orders again") { list.adapter?.itemCount == 2 }
        // rowAt scrolls to row 0 and waits until it is bound before the click.
        GoodsScreens.rowAt(list, 0).performClick()
        val dialog = GoodsScreens.dialogWith(R.id.tv_activity_stock_examine_dialog_ok)
        assertEquals("RK001", dialog.findViewById<TextView>(R.id.tv_activity_stock_examine_dialog_order_no).text.toString())
        assertEquals("黄金", dialog.findViewById<TextView>(R.id.tv_activity_stock_examine_dialog_category).text.toString())
        dialog.findViewById<View>(R.id.tv_activity_stock_examine_dialog_ok).performClick()
        // Approval posts the serial number to check. The list then drops that order, RK002
        // remains, and the answer's msg becomes the toast.
        assertEquals("RK001", GoodsScreens.body(app, "jop-wx-web/stockAudit/check")["serialNumber"].asString)
        Screens.waitUntil("the approved order to leave") { list.adapter?.itemCount == 1 }
        assertEquals("RK002", GoodsScreens.rowAt(list, 0).findViewById<TextView>(R.id.tv_activity_stock_examine_item_order_no).text.toString())
        assertEquals("审核成功", Screens.toast())
    }
}
