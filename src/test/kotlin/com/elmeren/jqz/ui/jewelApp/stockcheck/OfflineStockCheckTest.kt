/*
 * Drives the offline stock check from the menu through JewelryCheckStockActivity to
 * NewStockOffLineScanActivity, whose Bluetooth tab takes codes typed through the keyboard scanner.
 * Each scanned code is looked up with queryBarCode, stored locally as a StockCheckBarCodeBean row
 * through LitePal, counted and listed. Rows can be deleted, and the rest are uploaded with
 * addBarCode to an order picked in OnlineStockCheckingActivity, after which the local table is
 * emptied. The second test turns off the setting switch and checks that the product details stay
 * hidden on a freshly started scan screen, and that the switch reads off when reopened.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import com.elmeren.jqz.ui.jewelApp.stockcheck.success.StockCheckSuccessActivity
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineStockCheckTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * A known code's lookup answer; the scan screen shows its product name, 足金手镯, for the last
     * code scanned.
     */
    private fun product(code: String) = app.ok("""{"barCode":"$code","proName":"足金手镯","goldWeight":"10.5","salePrice":"3000","stockCheckStatus":"在库"}""")

    /** Main's stock check opens the offline check, as the stock-check tab does. */
    private fun openOfflineCheck(): NewStockOffLineScanActivity {
        GoodsScreens.openFromMenu(app, "stock_check")
        val check = Screens.follow(JewelryCheckStockActivity::class.java)
        shadowOf(Screens.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        check.findViewById<View>(R.id.tv_activity_stock_offline_scan).performClick()
        val scan = Screens.follow(NewStockOffLineScanActivity::class.java)
        scan.findViewById<View>(R.id.fl_tab_bluetooth).performClick()
        // scanByKeyboard is only used once the Bluetooth tab's fragment is visible.
        Screens.waitUntil("the keyboard scanner") { scan.supportFragmentManager.fragments.any { it is com.garderix.suit.ui.BluetoothFragment && it.isVisible } }
        return scan
    }

    @Test
    fun scannedCodesGoToTheLocalListAreCountedDeletedAndUploadedToAChosenOrder() {
        val scan = openOfflineCheck()
        // An answer is registered before each scan, so every lookup returns the product for the
        // code just typed.
        app.backend.answer("app/stockCheck/queryBarCode", product("A001"))
        GoodsScreens.scanByKeyboard(scan, "A001")
        Screens.waitUntil("the first code") { scan.text(R.id.tv_activity_stock_off_line_scan_new_total) == "1" }
        assertEquals("足金手镯", scan.text(R.id.tv_activity_stock_off_line_scan_new_pname))
        app.backend.answer("app/stockCheck/queryBarCode", product("A002"))
        GoodsScreens.scanByKeyboard(scan, "A002")
        Screens.waitUntil("the second code") { scan.text(R.id.tv_activity_stock_off_line_scan_new_total) == "2" }
        // findAll gives the stored order A001, A002, and reversing it yields A002, A001.
        assertEquals(listOf("A002", "A001"), LitePal.findAll(StockCheckBarCodeBean::class.java).map { it.barCode }.reversed())

        // a code the server does not know opens the not-match dialog with the code to confirm
        app.backend.answer("app/stockCheck/queryBarCode", app.ok())
        GoodsScreens.scanByKeyboard(scan, "ZZ9")
        val dialog = GoodsScreens.dialogWith(R.id.et_dialog_activity_stock_check_not_match_input)
        assertEquals("ZZ9", dialog.findViewById<android.widget.EditText>(R.id.et_dialog_activity_stock_check_not_match_input).text.toString())
        dialog.findViewById<View>(R.id.tv_dialog_activity_stock_check_not_match_cancel).performClick()
        // Cancelling the dialog stores nothing, so the total stays at 2.
        assertEquals("2", scan.text(R.id.tv_activity_stock_off_line_scan_new_total))

        // delete the newest code
        val list = scan.findViewById<RecyclerView>(R.id.rv_activity_stock_offline_scan_recycler_view)
        Screens.waitUntil("the rows") { list.childCount == 2 }
        // Row 0 is the newest code, A002, so only A001 should be left after the delete.
        list.getChildAt(0).findViewById<View>(R.id.iv_item_activity_stock_offline_scan_delete).performClick()
        Screens.waitUntil("the deleted code") { scan.text(R.id.tv_activity_stock_off_line_scan_new_total) == "1" }
        assertEquals(listOf("A001"), LitePal.findAll(StockCheckBarCodeBean::class.java).map { it.barCode })

        // upload to an order chosen from the store's open orders
        app.backend.answer("app/stockCheck/getOrderNoList", app.ok("""[{"orderNo":"PD001","storeName":"样例门店","area":"首饰大类"}]"""))
        // The upload needs the store's open orders first and then an addBarCode reply, so both are
        // registered before tapping upload.
        app.backend.answer("app/stockCheck/addBarCode", app.ok("[]"))
        scan.findViewById<View>(R.id.tv_activity_stock_offline_scan_upload).performClick()
        val choose = Screens.follow(OnlineStockCheckingActivity::class.java)
        val orders = choose.findViewById<RecyclerView>(R.id.rv_activity_stock_choose_order_no_recycler_view)
        Screens.waitUntil("the orders") { orders.childCount == 1 }
        orders.getChildAt(0).findViewById<View>(R.id.iv_activity_stock_choose_order_no_check).performClick()
        // Confirming the chosen order sends the remaining local codes with that order's number.
        choose.findViewById<View>(R.id.tvTvRight).performClick()
        val sent = GoodsScreens.form(app, "app/stockCheck/addBarCode")
        assertEquals("PD001", sent["stockOrderNo"])
        assertEquals("A001", sent["barCode"])
        Screens.started(StockCheckSuccessActivity::class.java)
        // A successful upload empties the local code table.
        assertTrue(LitePal.findAll(StockCheckBarCodeBean::class.java).isEmpty())
    }

    @Test
    fun theSettingHidesTheJewelleryTipsOfTheScan() {
        val scan = openOfflineCheck()
        // the product details show on the camera tab
        scan.findViewById<View>(R.id.fl_tab_camera).performClick()
        // The setting starts on (the switch is asserted checked below), so the camera tab shows
        // the product details.
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.ll_scan).visibility)
        scan.findViewById<View>(R.id.tv_right).performClick()
        val setting = Screens.follow(StockCheckSettingActivity::class.java)
        val switch = setting.findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_activity_stock_check_setting)
        assertTrue(switch.isChecked)
        switch.isChecked = false

        // A freshly started scan screen reads the switched-off setting and hides the details; a
        // new settings screen also starts unchecked.
        val again = Screens.start(NewStockOffLineScanActivity::class.java)
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_scan).visibility)
        assertTrue(!Screens.start(StockCheckSettingActivity::class.java)
            .findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_activity_stock_check_setting).isChecked)
    }
}
