/*
 * Drives the jewellery received-orders screens: the list opens on the first store's NEW orders and
 * is then narrowed by a counter group and switched to a second store. An order then opens its
 * goods table, one barcode is checked on the check screen, and the order is confirmed. The lists
 * request is counted through the backend's log to tell when the list reloads, and request bodies
 * are read with GoodsScreens.body.
 */
package com.elmeren.jqz.ui.store.received

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import com.elmeren.jqz.ui.store.received.checkCode.JewelryCheckCodeActivity
import com.elmeren.jqz.ui.store.received.details.JewelryReceivedDetailsActivity
import com.elmeren.jqz.ui.store.received.orders.JewelryReceivedOrdersActivity
import com.fenvinix.base.MyListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jewellery received orders: list by status, group and store, an order's table, check its barcodes, confirm. */
@RunWith(RobolectricTestRunner::class)
class JewelryReceivedGoodsTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * One NEW order JH001 with 2 pieces and 10.5 net gold weight.
     */
    private val orders = """{"pageNum":1,"pageSize":20,"total":1,"list":[{"orderNo":"JH001","shopName":"甲店",
        "purchaseDate":"2024-05-01","confirmStatu":"NEW","num":2,"netGoldWeight":10.5,"maker":"张三"}]}"""
    /**
     * Two goods, both with checkStatu "N".
     */
    private val goods = """{"list":[{"code":"B001","jewelryName":"足金戒指","checkStatu":"N"},
        {"code":"B002","jewelryName":"足金手镯","checkStatu":"N"}]}"""

    /**
     * Counts order-list requests; compared against a count taken earlier to tell that the list
     * reloaded.
     */
    private fun lists() = app.backend.requests().count { it.path.endsWith("Jewelry/getPurchaseOrderList") }

    @Test
    fun anOrderOfTheStoreIsListedCheckedByCodeAndConfirmed() {
        with(app.backend) {
            answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店","乙店"]"""))
            answer("jqz-app-web/jewelry/getPurchaseUser", app.ok("""["张三"]"""))
            answer("jop-wx-web/cabinetOrder/listCabinetGroup", app.ok("""["一柜"]"""))
            answer("jqz-app-web/Jewelry/getPurchaseOrderList", app.ok(orders))
            answer("jqz-app-web/jewelry/storeRecive", app.ok("""{"count":2,"netGoldWeight":10.5}"""))
            answer("jqz-app-web/Jewelry/getPurchaseColumn", app.ok("""[{"filed":"code","name":"条码"},{"filed":"jewelryName","name":"名称"}]"""))
            answer("jqz-app-web/Jewelry/purchaseOrderDetailNoPage", app.ok(goods))
            answer("jqz-app-web/Jewelry/getChecker", app.ok("[]"))
            // Verifying B001 answers that same good.
            answer("jqz-app-web/Jewelry/verficate", app.ok("""{"code":"B001","jewelryName":"足金戒指","checkStatu":"N"}"""))
            // Answered as a full reply with code 0 and null data, rather than through app.ok.
            answer("jqz-app-web/Jewelry/purchaseVer", """{"code":0,"msg":"确认成功","data":null}""")
        }
        GoodsScreens.openFromMenu(app, "jmpsa_receipt")
        val screen = Screens.follow(JewelryReceivedOrdersActivity::class.java)
        val params = GoodsScreens.body(app, "jqz-app-web/Jewelry/getPurchaseOrderList")["params"].asJsonObject
        assertEquals("甲店", params["shopName"].asString)
        // The list opens on the first store and on NEW orders.
        assertEquals("NEW", params["confirmStatu"].asString)
        val list = screen.findViewById<MyListView>(R.id.myList)
        Screens.waitUntil("the orders") { list.adapter?.count == 1 }

        // the group filter lists the groups that came after it was made; a tap filters by one
        Screens.waitUntil("the groups") { screen.text(R.id.tvGroupName).endsWith("全部柜组") }
        screen.findViewById<View>(R.id.flGroup).performClick()
        val groups = Screens.find(org.robolectric.Shadows.shadowOf(Screens.app).latestPopupWindow!!.contentView, android.widget.ListView::class.java)!!
        // Two rows: the all-groups option and the one answered group.
        assertEquals(2, groups.adapter.count)
        // Position 1 is the answered group.
        groups.performItemClick(null, 1, 0)
        Screens.waitUntil("the group's orders") {
            // The group is read as JSON text, so the expected value keeps its quotes; the ?. lets
            // the loop keep polling while a request has no cabFGroup yet.
            GoodsScreens.body(app, "jqz-app-web/Jewelry/getPurchaseOrderList")["params"].asJsonObject["cabFGroup"]?.toString() == "\"一柜\""
        }
        assertTrue(screen.text(R.id.tvGroupName).endsWith("一柜"))

        // the second store
        val before = lists()
        screen.findViewById<View>(R.id.flShopName).performClick()
        val stores = org.robolectric.Shadows.shadowOf(Screens.app).latestPopupWindow!!.contentView
        // Position 1 is the second store.
        Screens.find(stores, android.widget.ListView::class.java)!!.apply { performItemClick(null, 1, 0) }
        Screens.waitUntil("the store's orders") { lists() > before }
        assertEquals("乙店", GoodsScreens.body(app, "jqz-app-web/Jewelry/getPurchaseOrderList")["params"].asJsonObject["shopName"].asString)
        assertTrue(screen.text(R.id.tvShopName).endsWith("乙店"))

        Screens.waitUntil("the orders again") { list.adapter?.count == 1 }
        list.performItemClick(null, 0, 0)
        val details = Screens.follow(JewelryReceivedDetailsActivity::class.java)
        // The details ask for the clicked order's goods by its number.
        assertEquals("JH001", GoodsScreens.body(app, "jqz-app-web/Jewelry/purchaseOrderDetailNoPage")["orderNo"].asString)
        Screens.waitUntil("the goods table") { details.findViewById<View>(R.id.tv_nullData).visibility == View.GONE }
        assertEquals("进货单号：JH001", details.text(R.id.tvDanHao))

        GoodsScreens.waitForImageLoader()
        details.findViewById<View>(R.id.tvCheck).performClick()
        val check = Screens.follow(JewelryCheckCodeActivity::class.java)
        check.findViewById<View>(R.id.fl_tab_input).performClick()
        // Typing B001 sends it with the order number to verficate; the checked count then reads 1.
        GoodsScreens.typeCode(check, "B001")
        val sent = GoodsScreens.body(app, "jqz-app-web/Jewelry/verficate")
        assertEquals("JH001", sent["orderNo"].asString)
        assertEquals("B001", sent["code"].asString)
        Screens.waitUntil("the checked count") { check.text(R.id.tvChecked) == "已核对：1" }

        // B002 is still unchecked, so the confirm still asks about unchecked codes.
        details.findViewById<View>(R.id.tvConfirm).performClick()
        var dialog: DialogFragment? = null
        Screens.waitUntil("the confirm question") {
            dialog = details.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            dialog?.view != null
        }
        assertEquals("还有未核对的条码，是否确认[JH001]此单？", dialog!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        dialog!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // Answering yes sends the order number to purchaseVer, after which the details screen
        // finishes.
        assertEquals("JH001", GoodsScreens.body(app, "jqz-app-web/Jewelry/purchaseVer")["orderNo"].asString)
        Screens.waitUntil("the details to close") { details.isFinishing }
        // One reload came from the store change, so a count above before + 1 means the list was
        // asked for again after the confirm.
        Screens.waitUntil("the list to reload") { lists() > before + 1 }
    }
}
