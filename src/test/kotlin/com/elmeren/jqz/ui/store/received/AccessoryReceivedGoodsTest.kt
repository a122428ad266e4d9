/*
 * Drives the ornament received-orders screens: the list opens on the store's NEW orders and a
 * default received-date range. One test opens an order's goods table and confirms the order
 * through a question dialog, after which the details screen closes. The other picks the
 * confirm-date filter and checks that the next list request swaps the received-date range for a
 * confirm-date range. Requests are checked through GoodsScreens.body and the backend's request
 * log.
 */
package com.elmeren.jqz.ui.store.received

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import com.elmeren.jqz.ui.store.received.details.AccessoryReceivedDetailsActivity
import com.elmeren.jqz.ui.store.received.orders.AccessoryReceivedOrdersActivity
import com.fenvinix.base.MyListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ornament received orders: new orders of the store, an order's table, confirm. */
@RunWith(RobolectricTestRunner::class)
class AccessoryReceivedGoodsTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    @Test
    fun aNewOrderOfTheStoreShowsItsGoodsAndIsConfirmed() {
        with(app.backend) {
            answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店"]"""))
            answer("jop-wx-web/cabinetOrder/listCabinetGroup", app.ok("[]"))
            answer("jqz-app-web/jewelry/getPurchaseUser", app.ok("[]"))
            // A list reply with sums of 3 pieces and 6.5 weight, plus one NEW order SH001 for the
            // first store.
            answer("jqz-app-web/shopGather/findList", app.ok("""{"sumTotalNumber":"3","sumTotalWeight":"6.5","accessoryInvoicesList":
                {"pageNum":1,"pageSize":20,"total":1,"list":[{"invoicesNo":"SH001","invoicesStatus":"NEW","shopName":"甲店","totalNumber":3}]}}"""))
            // One column to show, keyed by proCode.
            answer("jqz-app-web/shopGather/queryShowFiled", app.ok("""[{"filed":"proCode","name":"条码"}]"""))
            answer("jqz-app-web/shopGather/orderDetailPage", app.ok("""{"gatherDetails":{"list":[{"proCode":"A001","name":"银耳钉"}]}}"""))
            answer("jqz-app-web/shopGather/creatorQuery", app.ok("[]"))
            // Answered as a full reply with code 0, a message and data, rather than through
            // app.ok.
            answer("jqz-app-web/shopGather/updateStatus", """{"code":0,"msg":"确认成功","data":"ok"}""")
        }
        GoodsScreens.openFromMenu(app, "accsa_shop_receipt")
        val screen = Screens.follow(AccessoryReceivedOrdersActivity::class.java)
        val asked = GoodsScreens.body(app, "jqz-app-web/shopGather/findList")
        assertEquals("甲店", asked["shopName"].asString)
        // The list opens filtered to the only store and to NEW orders.
        assertEquals("NEW", asked["invoicesStatus"].asString)
        val list = screen.findViewById<MyListView>(R.id.myList)
        Screens.waitUntil("the orders") { list.adapter?.count == 1 }

        // Clicking row 0 opens that order's details.
        list.performItemClick(null, 0, 0)
        val details = Screens.follow(AccessoryReceivedDetailsActivity::class.java)
        // The details ask for the clicked order's goods by its number.
        assertEquals("SH001", GoodsScreens.body(app, "jqz-app-web/shopGather/orderDetailPage")["invoicesNo"].asString)
        // The empty-data label hides once the goods table has rows.
        Screens.waitUntil("the goods table") { details.findViewById<View>(R.id.tv_nullData).visibility == View.GONE }

        details.findViewById<View>(R.id.tvConfirm).performClick()
        var dialog: DialogFragment? = null
        Screens.waitUntil("the confirm question") {
            dialog = details.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            dialog?.view != null
        }
        // No barcode was checked, so the question says unchecked codes remain and names SH001.
        assertEquals("还有未核对的条码，是否确认[SH001]此单？", dialog!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        dialog!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // Answering yes sends the order number to updateStatus, after which the details screen
        // finishes.
        assertEquals("SH001", GoodsScreens.body(app, "jqz-app-web/shopGather/updateStatus")["invoicesNo"].asString)
        Screens.waitUntil("the details to close") { details.isFinishing }
    }

    @Test
    fun aConfirmDateFilterClearsTheDefaultReceivedDate() {
        with(app.backend) {
            answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店"]"""))
            answer("jop-wx-web/cabinetOrder/listCabinetGroup", app.ok("[]"))
            answer("jqz-app-web/jewelry/getPurchaseUser", app.ok("[]"))
            // An empty page is enough here; only the request bodies are checked.
            answer("jqz-app-web/shopGather/findList", app.ok("""{"accessoryInvoicesList":{"pageNum":1,"pageSize":20,"total":0,"list":[]}}"""))
            answer("jqz-app-web/shopGather/creatorQuery", app.ok("[]"))
        }
        GoodsScreens.openFromMenu(app, "accsa_shop_receipt")
        val screen = Screens.follow(AccessoryReceivedOrdersActivity::class.java)
        // The first list request already carries a received-date start.
        assertTrue(GoodsScreens.body(app, "jqz-app-web/shopGather/findList")["stockBeginTime"].asString.isNotEmpty())
        fun listed() = app.backend.requests().count { it.path.endsWith("shopGather/findList") }
        val before = listed()

        // the confirm date's "today" option
        screen.baseReceivedOrdersPresenter.onFilterItemClicked(6, "", 1)
        Screens.waitUntil("the list asked again") { listed() > before }
        val asked = GoodsScreens.body(app, "jqz-app-web/shopGather/findList")
        // After that pick the request carries a confirm-date start, the received-date bounds are
        // sent empty, and no clearing key is sent.
        assertTrue(asked["confirmorBeginTime"].asString.isNotEmpty())
        assertEquals("", asked["stockBeginTime"].asString)
        assertEquals("", asked["stockEndTime"].asString)
        assertFalse(asked.has("clearing"))
    }
}
