/*
 * Covers three gift-verification flows reached from the gift screen: a scanned order number that
 * opens an order and verifies it, a member's orders found by phone in all stores or one, and the
 * verified-order list filtered by number and store. The store answer is set before each test,
 * because the screen asks for the stores as it opens. An order from a distributor outside those
 * stores stays closed with a toast. Each step answers its path first, acts on a view, then reads
 * the newest request to that path.
 */
package com.elmeren.jqz.ui.jewelApp.giftverification

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Gift verification: a scanned code opens its order and verifies it; look-up by phone; verified orders. */
@RunWith(RobolectricTestRunner::class)
class GiftVerificationTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * Builds a detail answer for order no at distributor shop, with one gift line. Its status code
     * and its saleIntegral of 100 appear in the detail row as status text and as 100.0 with its
     * unit.
     */
    private fun order(no: String, shop: String) = app.ok("""{"orderNum":"$no","memberCard":"M01","customerName":"张三",
        "total":1,"totalCout":100,"distributor":"$shop","orderSource":"积分商城",
        "detail":[{"giftName":"金豆","code":"C1","status":"OSHH","exchangeCount":1,"saleIntegral":"100"}]}""")
    /**
     * Two orders in two stores. They serve as the answer both to the phone look-up and to the
     * verified list.
     */
    private val list = """[{"orderNum":"G001","memberCard":"M01","distributor":"甲店"},{"orderNum":"G002","memberCard":"M02","distributor":"乙店"}]"""

    /**
     * Taps the menu entry, then follows the activity it started.
     */
    private fun gift() = GoodsScreens.openFromMenu(app, "gift_verification").let { Screens.follow(NewGiftVerificationActivity::class.java) }

    @Before
    fun stores() {
        // Runs before each test, because the gift screen asks for the stores as soon as it opens.
        app.backend.answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店","乙店"]"""))
    }

    @Test
    fun aScannedCodeOfOneOfTheAccountsStoresOpensItsOrderWhichIsVerified() {
        app.backend.answer("jop-wx-web/giftVerficate/verficate", app.ok())
        val scan = gift()
        // The stores are asked for with the login name.
        assertEquals("jop001", GoodsScreens.body(app, "jop-wx-web/accessoryOrder/store")["jopLoginName"].asString)

        // another distributor's order stays closed
        app.backend.answer("jop-wx-web/giftVerficate/queryBillDetail", order("G009", "外店"))
        // Called directly, as the camera would after a decode, so no camera is involved.
        scan.checkScanProductNo("G009") // what the camera hands on a decode
        // 外店 is not one of the answered stores, so only the toast follows and no detail screen
        // starts.
        Screens.waitUntil("the other store's toast") { Screens.toast() == "该订单属于外店" }

        // Answered again with an order from 甲店, one of the stores, so this scan opens the detail
        // screen.
        app.backend.answer("jop-wx-web/giftVerficate/queryBillDetail", order("G001", "甲店"))
        scan.checkScanProductNo("G001")
        val detail = Screens.follow(GiftVerificationDetailActivity::class.java)
        assertEquals("G001", GoodsScreens.body(app, "jop-wx-web/giftVerficate/queryBillDetail")["orderNum"].asString)
        // The customer name appearing is the sign that the detail answer is on screen.
        Screens.waitUntil("the order") { detail.text(R.id.tv_activity_gift_verification_detail_name) == "张三" }
        val gifts = detail.findViewById<RecyclerView>(R.id.rv_activity_gift_verification_detail)
        val row = GoodsScreens.rowAt(gifts, 0)
        // The status code OSHH shows as its text, and saleIntegral "100" shows as 100.0 followed
        // by the unit.
        assertEquals("已收货", row.findViewById<TextView>(R.id.tv_item_activity_gift_verification_detail_status).text.toString())
        assertEquals("100.0积分", row.findViewById<TextView>(R.id.tv_item_activity_gift_verification_detail_fact_score).text.toString())

        // Confirming posts the order number with the login as operator. The answer opens a dialog
        // whose status text reports success.
        detail.findViewById<View>(R.id.tv_activity_gift_verification_detail_confirm).performClick()
        val sent = GoodsScreens.body(app, "jop-wx-web/giftVerficate/verficate")
        assertEquals("G001", sent["orderNum"].asString)
        assertEquals("jop001", sent["operator"].asString)
        val dialog = GoodsScreens.dialogWith(R.id.tv_dialog_gift_verification_status)
        assertEquals("核销成功", dialog.findViewById<TextView>(R.id.tv_dialog_gift_verification_status).text.toString())
    }

    @Test
    fun ordersAreLookedUpByMemberPhoneInAllOrOneStore() {
        app.backend.answer("jop-wx-web/giftVerficate/queryOrderListByPhone", app.ok(list))
        app.backend.answer("jop-wx-web/giftVerficate/queryBillDetail", order("G002", "乙店"))
        gift().findViewById<View>(R.id.ll_activity_gift_verification_barcode).performClick()
        val input = Screens.follow(GiftVerificationInputActivity::class.java)
        // Waits until the stores have been asked for, so the picker has entries when it opens.
        GoodsScreens.body(app, "jop-wx-web/accessoryOrder/store")
        input.findViewById<View>(R.id.tv_activity_gift_verification_input_shop).performClick()
        val stores = shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_popwindow_filter)
        // Three entries for the two answered stores. Only the count is checked, and the popup is
        // closed without a pick.
        Screens.waitUntil("the stores") { stores.adapter?.itemCount == 3 }
        shadowOf(Screens.app).latestPopupWindow!!.dismiss()
        // With no store picked, the phone query sends both store names.
        input.findViewById<EditText>(R.id.et_activity_gift_verification_input).setText("13900000000")
        input.findViewById<View>(R.id.tv_activity_gift_verification_input_ok).performClick()
        var sent = GoodsScreens.body(app, "jop-wx-web/giftVerficate/queryOrderListByPhone")
        assertEquals("13900000000", sent["phone"].asString)
        assertEquals(listOf("甲店", "乙店"), sent["shopNameArr"].asJsonArray.map { it.asString })
        val orders = input.findViewById<RecyclerView>(R.id.rv_activity_gift_verification_input)
        Screens.waitUntil("the member's orders") { orders.adapter?.itemCount == 2 }

        input.findViewById<View>(R.id.tv_activity_gift_verification_input_shop).performClick()
        // The stores list found on the first opening is searched again after this second click.
        GoodsScreens.rowWhere(stores) { Screens.texts(it).contains("乙店") }!!.performClick()
        // The pick makes a second phone query, this time with only the picked store.
        Screens.waitUntil("the store's orders") { app.backend.requests().count { it.path.endsWith("queryOrderListByPhone") } == 2 }
        sent = GoodsScreens.body(app, "jop-wx-web/giftVerficate/queryOrderListByPhone")
        assertEquals(listOf("乙店"), sent["shopNameArr"].asJsonArray.map { it.asString })
        assertEquals("乙店", input.text(R.id.tv_activity_gift_verification_input_shop))

        // Tapping the second order starts the detail screen with the order number as data and "1"
        // as key. The intent is read, not followed.
        GoodsScreens.rowAt(orders, 1).performClick()
        val intent = Screens.started(GiftVerificationDetailActivity::class.java)
        assertEquals("G002", intent.getStringExtra("data"))
        assertEquals("1", intent.getStringExtra("key"))
    }

    @Test
    fun verifiedOrdersAreFilteredByOrderNumberAndStore() {
        app.backend.answer("jop-wx-web/giftVerficate/queryCfdOrderByJop", app.ok(list))
        gift().findViewById<View>(R.id.ll_activity_gift_verification_complete).performClick()
        val done = Screens.follow(GiftVerificationCompleteActivity::class.java)
        var sent = GoodsScreens.body(app, "jop-wx-web/giftVerficate/queryCfdOrderByJop")
        // The first query sends receive CFD together with the login name.
        assertEquals("CFD", sent["receive"].asString)
        assertEquals("jop001", sent["jopLoginName"].asString)
        val orders = done.findViewById<RecyclerView>(R.id.rv_activity_gift_verification_complete)
        Screens.waitUntil("the verified orders") { orders.adapter?.itemCount == 2 }

        done.findViewById<View>(R.id.rl_activity_gift_verification_complete_no).performClick()
        val search = shadowOf(Screens.app).latestPopupWindow!!.contentView
        search.findViewById<EditText>(R.id.et_popwindow_gift_verification_complete_input).setText("G002")
        search.findViewById<View>(R.id.tv_popwindow_gift_verification_complete_ok).performClick()
        // OK in the number popup sends a second query carrying orderNum.
        Screens.waitUntil("the order number's query") { app.backend.requests().count { it.path.endsWith("queryCfdOrderByJop") } == 2 }
        assertEquals("G002", GoodsScreens.body(app, "jop-wx-web/giftVerficate/queryCfdOrderByJop")["orderNum"].asString)

        done.findViewById<View>(R.id.rl_activity_gift_verification_complete_shop).performClick()
        val stores = shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_popwindow_filter)
        // Picking a store queries again with both the shop name and the number typed before, so
        // the filters add up.
        GoodsScreens.rowWhere(stores) { Screens.texts(it).contains("甲店") }!!.performClick()
        Screens.waitUntil("the store's query") { app.backend.requests().count { it.path.endsWith("queryCfdOrderByJop") } == 3 }
        sent = GoodsScreens.body(app, "jop-wx-web/giftVerficate/queryCfdOrderByJop")
        assertEquals("甲店", sent["shopName"].asString)
        assertEquals("G002", sent["orderNum"].asString)
        Screens.waitUntil("the list again") { orders.adapter?.itemCount == 2 }
    }
}
