/*
 * Drives the newer stock-check flow. The order list leads to an order's details and on to its
 * goods, where a tapped row expands to show the configured fields and their values. A new order is
 * then made: a store is picked, a range is chosen in ChooseStockRangeActivity (started by hand
 * from the recorded intent, with its result fed back through receiveResult), and addNewOrder is
 * sent. The scan screen for the returned order number is scanned three times, has one code deleted
 * by long press, and uploads the rest with addBarCode when 盘点完成 is tapped. Answers for the later
 * steps are registered just before those steps.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import com.elmeren.jqz.ui.jewelApp.stockcheck.chooseRange.ChooseStockRangeActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.goodsDetails.StockCheckGoodsDetailsActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.list.StockCheckOrdersActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.scanCode.StockCheckScanCodeActivity
import com.elmeren.jqz.ui.jewelApp.stockcheck.success.StockCheckSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The newer stock-check flow (nothing in the app starts its order list, so the test starts it). */
@RunWith(RobolectricTestRunner::class)
class StockCheckOrdersTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * Polls until the list has a child at index, because lists fill asynchronously. The index
     * counts attached children, not adapter positions.
     */
    private fun row(list: RecyclerView, index: Int = 0): View {
        Screens.waitUntil("row $index") { list.childCount > index }
        return list.getChildAt(index)
    }

    @Test
    fun theOrdersOpenTheirDetailsAndGoodsAndANewOrderIsMadeForAChosenRangeAndScanned() {
        app.logIn()
        with(app.backend) {
            answer("jop-wx-web/onlineQuery/store", app.ok("""[{"id":"1","name":"一店"}]"""))
            answer("app/stockCheck/selectOrderNoByShop", app.ok("""{"total":1,"list":[{"orderNo":"PD001","total":"3","orderUserName":"张三","storeName":"一店","area":"手镯"}]}"""))
            // stateInfo NEW is shown on the details screen as 新建.
            answer("app/stockCheck/selectDetailsByOrderNo", app.ok("""{"orderNo":"PD001","stateInfo":"NEW","orderUserName":"张三","total":"3","storeName":"一店","area":"手镯"}"""))
            // The column config names goldWeight as 金重, and queryBarCodeDetails supplies 10.5, so
            // the expanded row shows that label and value.
            answer("app/stockCheck/columnStockCheck", app.ok("""[{"fieldName":"goldWeight","fieldCN":"金重","isDisplay":1}]"""))
            answer("app/stockCheck/getBarCodeListByOrderNo", app.ok("""{"total":1,"list":[{"barCode":"B001","proName":"足金手镯","stockCheckStatus":"盘盈"}]}"""))
            answer("app/stockCheck/queryBarCodeDetails", app.ok("""{"goldWeight":"10.5"}"""))
        }
        val orders = Screens.start(StockCheckOrdersActivity::class.java)
        val first = row(orders.findViewById(R.id.rv_orders))
        assertEquals("PD001", first.findViewById<android.widget.TextView>(R.id.tv_order_no).text.toString())
        first.findViewById<View>(R.id.tv_details).performClick()

        val details = Screens.follow(StockCheckOrderDetailsActivity::class.java)
        assertEquals("PD001", GoodsScreens.body(app, "app/stockCheck/selectDetailsByOrderNo")["orderNo"].asString)
        Screens.waitUntil("the details") { details.text(R.id.tv_status) == "新建" }
        assertEquals("3件", details.text(R.id.tv_count))
        details.findViewById<View>(R.id.btn_show_goods_details).performClick()

        val goods = Screens.follow(StockCheckGoodsDetailsActivity::class.java)
        val goodsRow = row(goods.findViewById(R.id.rv_goods))
        assertEquals("B001", goodsRow.findViewById<android.widget.TextView>(R.id.tv_bar_code).text.toString())
        // Tapping a goods row expands its child list of fields.
        goodsRow.performClick()
        val fields = goodsRow.findViewById<RecyclerView>(R.id.rv_child)
        Screens.waitUntil("the goods' fields") { fields.childCount == 1 }
        assertEquals(listOf("金重", "10.5"), Screens.texts(fields.getChildAt(0)))

        // a new order for a chosen store and range: 手镯 and 吊坠 of the big categories, 项链 of the
        // small ones (the stand-in answers each category kind alike), then 吊坠 deselected
        app.backend.answer("jop-wx-web/onlineQuery/commonCategory", app.ok("""[{"id":"1","name":"手镯"},{"id":"2","name":"吊坠"},{"id":"3","name":"项链"}]"""))
        app.backend.answer("jop-wx-web/accessoryOrder/listCabinetGroup", app.ok("""["A柜"]"""))
        app.backend.answer("app/stockCheck/addNewOrder", app.ok("\"PD100\""))
        orders.findViewById<View>(R.id.btn_save).performClick()
        val edit = Screens.follow(EditStockRangeActivity::class.java)
        // At least two store requests are expected: the order list's and the edit screen's.
        Screens.waitUntil("the stores") { app.backend.requests().count { it.path.endsWith("onlineQuery/store") } >= 2 }
        edit.findViewById<View>(R.id.rl_distributor).performClick()
        // Confirming the dialog without changing it picks the only store, 一店.
        GoodsScreens.dialogWith(R.id.tv_confirm).findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("一店", edit.text(R.id.tv_distributor))
        edit.findViewById<View>(R.id.rl_range).performClick()

        // The range screen is started from the recorded intent, and its result is delivered back
        // by hand below.
        val chooseIntent = Screens.started(ChooseStockRangeActivity::class.java)
        val choose = Screens.start(ChooseStockRangeActivity::class.java, chooseIntent)
        val left = choose.findViewById<RecyclerView>(R.id.rv_left)
        val right = choose.findViewById<RecyclerView>(R.id.rv_right)
        fun tap(list: RecyclerView, position: Int) = GoodsScreens.rowAt(list, position).findViewById<View>(R.id.itemSearch).performClick()
        // On the big categories, rows 0 and 1 (手镯, 吊坠) are selected. Then the left row 1 is
        // retapped until the right list shows the small categories unselected, 项链 is picked there,
        // and back on the big categories 吊坠 is tapped again to deselect it.
        tap(right, 0)
        tap(right, 1)
        Screens.waitUntil("the small categories") {
            tap(left, 1)
            GoodsScreens.rowAt(right, 0).findViewById<View>(R.id.iv).visibility == View.GONE
        }
        tap(right, 2)
        tap(left, 0)
        tap(right, 1)
        choose.findViewById<View>(R.id.tv_right).performClick()
        shadowOf(edit).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).resultIntent)
        // The range text lists each kind with its chosen names, with a trailing space.
        assertEquals("首饰大类：手镯 首饰小类：项链 ", edit.text(R.id.tv_range))

        edit.findViewById<View>(R.id.tv_check).performClick()
        val areas = GoodsScreens.body(app, "app/stockCheck/addNewOrder")["areas"].asJsonArray.map { it.asJsonObject }
        // Each area is sent as the kind's name with the chosen category as its value, so 吊坠 is
        // absent.
        assertEquals(listOf("首饰大类" to "手镯", "首饰小类" to "项链"), areas.map { it["name"].asString to it["value"].asString })
        val scanIntent = Screens.started(StockCheckScanCodeActivity::class.java)
        // The scan screen gets the order number returned by addNewOrder and the chosen store.
        assertEquals("PD100", scanIntent.getStringExtra("orderNo"))
        assertEquals("一店", scanIntent.getStringExtra("store"))

        // three codes scanned, the top row deleted by long press, the rest uploaded by 盘点完成
        val scan = Screens.start(StockCheckScanCodeActivity::class.java, scanIntent)
        // The input tab takes codes typed through typeCode.
        scan.findViewById<View>(R.id.fl_tab_input).performClick()
        val codes = scan.findViewById<RecyclerView>(R.id.rv_barcode)
        listOf("A001", "A002", "A003").forEachIndexed { i, code ->
            app.backend.answer("app/stockCheck/scanBarCode", app.ok("""{"barCode":"$code","proName":"足金手镯"}"""))
            GoodsScreens.typeCode(scan, code)
            // The count label reads "条码数：" followed by the number scanned so far, and rises by one
            // per code.
            Screens.waitUntil("$code scanned") { scan.text(R.id.tv_count) == "条码数：${i + 1}" }
        }
        // row 0 is the current goods
        fun barcode(position: Int) = GoodsScreens.rowAt(codes, position).findViewById<TextView>(R.id.tv_item_list_activity_stock_check_scan_code_barcode)
        // Codes are listed newest first, below the current-goods row.
        assertEquals(listOf("A003", "A002", "A001"), (1..3).map { barcode(it).text.toString() })
        // Long-pressing A003 opens a popup whose delete removes it.
        barcode(1).performLongClick()
        shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_delete).performClick()
        // Three items remain: the current-goods row and two codes.
        Screens.waitUntil("the row deleted") { codes.adapter!!.itemCount == 3 }
        val rest = (1..2).map { barcode(it).text.toString() }
        assertEquals(listOf("A002", "A001"), rest)

        app.backend.answer("app/stockCheck/addBarCode", app.ok())
        val complete: TextView? = scan.findViewById(R.id.tv_right)
        assertEquals("盘点完成", complete?.takeIf { it.isShown }?.text.toString())
        complete!!.performClick()
        // The upload sends the remaining codes comma-joined, in their listed order: A002,A001.
        assertEquals(rest.joinToString(","), GoodsScreens.form(app, "app/stockCheck/addBarCode")["barCode"])
        Screens.follow(StockCheckSuccessActivity::class.java)
        // On success, the scan screen finishes.
        assertTrue(scan.isFinishing)
    }
}
