/*
 * Drives the online stock check: OnlineStockCheckingActivity lists the open orders from
 * listOnlineStockCheckOrders, and a store popup can filter them. Confirming a checked order opens
 * NewStockOnLineScanActivity, which loads that order's codes with listStockCheckBarCode and counts
 * the keyboard-scanned ones against them. Upload needs a confirm dialog, and then posts the codes
 * to updateOnlineStockCheck in batches of at most 50. The first test has every batch fail and then
 * retries them all successfully; the second test checks that a pull-to-refresh drops the checked
 * order.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import com.elmeren.jqz.ui.jewelApp.stockcheck.success.StockCheckSuccessActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnlineStockCheckTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * The upload endpoint; uploads() filters every recorded request down to this path.
     */
    private val path = "app/stockCheck/updateOnlineStockCheck"

    /**
     * The upload button only opens a confirm dialog, and its OK is what starts the upload.
     */
    private fun confirmUpload(scan: NewStockOnLineScanActivity) {
        scan.findViewById<View>(R.id.tv_activity_stock_offline_scan_upload).performClick()
        GoodsScreens.dialogWith(R.id.tv_common_delete_dialog_ok).findViewById<View>(R.id.tv_common_delete_dialog_ok).performClick()
    }

    private fun uploads() = app.backend.requests().filter { it.path.endsWith(path) }

    @Test
    fun aChosenOrderIsScannedAndUploadedInBatchesOf50AndFailedUploadsAreRetried() {
        SPUtils.putBoolean("stock_check_show_jewelry_tips", false)
        app.backend.answer("app/stockCheck/listOnlineStockCheckOrders", app.ok(
            """[{"orderNo":"PD001","storeName":"一店","area":"全部"},{"orderNo":"PD002","storeName":"二店","area":"全部"}]"""))
        // "B%03d" yields B001 to B051: 51 codes, one more than a batch, so the upload splits into
        // 50 and 1.
        val codes = (1..51).map { "B%03d".format(it) }
        app.backend.answer("app/stockCheck/listStockCheckBarCode", app.ok(codes.joinToString(",", "[", "]") { """{"barCode":"$it","stockCheckStatus":0}""" }))

        GoodsScreens.openFromMenu(app, "stock_check")
        val check = Screens.follow(JewelryCheckStockActivity::class.java)
        check.findViewById<View>(R.id.tv_activity_stock_online_scan).performClick()
        val choose = Screens.follow(OnlineStockCheckingActivity::class.java)
        val orders = choose.findViewById<RecyclerView>(R.id.rv_activity_stock_choose_order_no_recycler_view)
        Screens.waitUntil("the orders") { orders.childCount == 2 }

        // filter by store
        choose.findViewById<View>(R.id.tv_activity_stock_choose_order_no_store).performClick()
        val stores = shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_pop_stock_order_no_filter)
        // The two orders' stores fill three rows, so the pick below goes by the text 二店 rather
        // than by position.
        Screens.waitUntil("the stores") { stores.childCount == 3 }
        (0 until stores.childCount).map(stores::getChildAt).first { Screens.texts(it) == listOf("二店") }.performClick()
        Screens.waitUntil("the filtered orders") { orders.childCount == 1 }
        // The order row joins the order number and the store with two spaces.
        assertEquals("PD002  二店", (orders.getChildAt(0).findViewById<TextView>(R.id.tv_activity_stock_choose_order_no_name)).text.toString())
        orders.getChildAt(0).findViewById<View>(R.id.iv_activity_stock_choose_order_no_check).performClick()
        choose.findViewById<View>(R.id.tvTvRight).performClick()

        val scan = Screens.follow(NewStockOnLineScanActivity::class.java)
        // Only the checked order's number is sent for its codes.
        assertEquals("PD002", GoodsScreens.form(app, "app/stockCheck/listStockCheckBarCode")["stockOrderNo"])
        // Before any scan, the total reads "/51": the order's expected count, with nothing checked
        // yet.
        Screens.waitUntil("the order's codes") { scan.text(R.id.tv_activity_stock_off_line_scan_new_total) == "/51" }
        scan.findViewById<View>(R.id.fl_tab_bluetooth).performClick()
        codes.forEach { GoodsScreens.scanByKeyboard(scan, it) }
        assertEquals("51", scan.text(R.id.tv_activity_stock_off_line_scan_new_checked))

        // the server fails: the codes stay to be uploaded again
        app.backend.answer(path, """{"code":1,"msg":"盘点失败"}""")
        confirmUpload(scan)
        Screens.waitUntil("the failed batches") { uploads().size == 2 }
        Screens.waitUntil("the error") { Screens.toast() == "盘点失败" }
        // The next upload is confirmed only once both failed batches are answered (a toast shown
        // is not repeated, so the screen's own flag tells).
        val uploading = NewStockOnLineScanActivity::class.java.getDeclaredField("isUpload").apply { isAccessible = true }
        Screens.waitUntil("both failed batches answered") { !uploading.getBoolean(scan) }
        // The batches go at once, so they arrive in either order.
        assertEquals(listOf(1, 50), uploads().map { JsonParser.parseString(it.form()["listStockCheckBarCode"]).asJsonArray.size() }.sorted())

        // A success reply with all four failure lists empty.
        app.backend.answer(path, app.ok("""{"result":"ok","addExistList":[],"notExistList":[],"checkFailList":[],"addFailList":[]}"""))
        confirmUpload(scan)
        val success = Screens.follow(StockCheckSuccessActivity::class.java)
        // Four uploads are the two failed batches plus the two retried, so no failed code was
        // dropped.
        assertEquals(4, uploads().size)
        // The success screen counts all 51 codes as submitted, with none failed.
        assertEquals("本次提交成功(51)，失败(0)", success.text(R.id.tv_activity_stock_check_success_info))
    }

    @Test
    fun aRefreshClearsTheCheckedOrderSoConfirmAsksForOne() {
        app.backend.answer("app/stockCheck/listOnlineStockCheckOrders", app.ok(
            """[{"orderNo":"PD001","storeName":"一店","area":"全部"},{"orderNo":"PD002","storeName":"二店","area":"全部"}]"""))
        GoodsScreens.openFromMenu(app, "stock_check")
        Screens.follow(JewelryCheckStockActivity::class.java).findViewById<View>(R.id.tv_activity_stock_online_scan).performClick()
        val choose = Screens.follow(OnlineStockCheckingActivity::class.java)
        val orders = choose.findViewById<RecyclerView>(R.id.rv_activity_stock_choose_order_no_recycler_view)
        Screens.waitUntil("the orders") { orders.childCount == 2 }
        // The first order is checked before the refresh, which must clear that check.
        orders.getChildAt(0).findViewById<View>(R.id.iv_activity_stock_choose_order_no_check).performClick()

        val refresh = choose.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.sr_activity_stock_choose_order_no)
        // autoRefresh returns whether a refresh actually started, so it is retried until it does.
        Screens.waitUntil("the refresh to start") { refresh.autoRefresh() }
        Screens.waitUntil("the orders again") {
            // Waits for the second orders request and for both rows to be bound again.
            app.backend.requests().count { it.path.endsWith("app/stockCheck/listOnlineStockCheckOrders") } == 2 && orders.childCount == 2
        }
        // Cleared so that the toast read below can only come from the confirm tap.
        Screens.clearToast()
        choose.findViewById<View>(R.id.tvTvRight).performClick()
        // With no order checked, confirm raises a toast and starts no activity.
        assertEquals("请选择单号！", Screens.toast())
        assertEquals(emptyList<String>(), Screens.startedNames())
    }
}
