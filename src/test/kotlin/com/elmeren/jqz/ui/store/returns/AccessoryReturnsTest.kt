/*
 * Drives the ornament returns screens against canned backend answers. Each test registers every
 * answer first, then opens the function by its menu code and follows each activity it starts. It
 * asserts both what the screens show and the request bodies they sent. The first test walks the
 * orders list through a refused delete and an accepted delete, then down the detail chain to one
 * goods line. The second creates an order, adds one goods by code, removes it by long press and
 * checks the saved body.
 */
package com.elmeren.jqz.ui.store.returns

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.fenvinix.base.MyListView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ornament returns: the store's orders; a confirmed one stays, a new one is deleted; a detail and its goods open; a new one's line is removed by long press. */
@RunWith(RobolectricTestRunner::class)
class AccessoryReturnsTest {

    /**
     * Gives the tests the local backend, whose answers and request bodies they use, and the ok
     * wrapper that builds successful answers.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Kept as a JUnit rule so its setup and teardown wrap every test in this class.
     */
    @get:Rule
    val statics = GoodsScreens.Statics()

    /** The store, groups, locations and creators the orders screen asks for. */
    private fun answerStoreLists() = with(app.backend) {
            // The single store answered here becomes the store the orders list filters by; the
            // first test checks that it reaches the findList body.
            answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店"]"""))
            // Empty lists are enough for groups, locations and creators, since neither test picks
            // one.
            answer("jop-wx-web/cabinetOrder/listCabinetGroup", app.ok("[]"))
            answer("jqz-app-web/jewelry/getLocation", app.ok("[]"))
            answer("jqz-app-web/shopRefund/creatorQuery", app.ok("[]"))
    }

    @Test
    fun onlyANewOrderIsDeletedAndAnOrderOpensItsDetail() {
        answerStoreLists()
        with(app.backend) {
            // Two orders in the order the list shows them: confirmed TS001 (CFD) at position 0 and
            // new TS002 (NEW) at position 1. The long presses below rely on this order.
            answer("jqz-app-web/shopRefund/findList", app.ok("""{"accessoryInvoicesList":{"pageNum":1,"pageSize":20,"total":2,"list":[
                {"invoicesNo":"TS001","invoicesStatus":"CFD","shopName":"甲店"},{"invoicesNo":"TS002","invoicesStatus":"NEW","shopName":"甲店"}]}}"""))
            // Delete is answered with success so the list can drop the row afterwards.
            answer("jqz-app-web/shopRefund/delOrder", app.ok())
            // One visible column, proCode, so the goods detail shows exactly one label and value
            // pair.
            answer("jqz-app-web/shopRefund/queryShowFiled", app.ok("""[{"filed":"proCode","name":"条码","check":"1"}]"""))
            // The single detail line, P001, must appear in the goods table before its row can be
            // tapped.
            answer("jqz-app-web/shopRefund/queryRefundDetail", app.ok("""{"refundDetails":{"list":[{"proCode":"P001","name":"银手链"}]}}"""))
        }
        GoodsScreens.openFromMenu(app, "accsa_shop_back_receipt")
        val screen = Screens.follow(AccessoryReturnsOrdersActivity::class.java)
        // The list request already carries the store from the store answer as its filter.
        assertEquals("甲店", GoodsScreens.body(app, "jqz-app-web/shopRefund/findList")["shopName"].asString)
        val list = screen.findViewById<MyListView>(R.id.myList)
        // Waits for both row views to be laid out, because getChildAt below needs views and not
        // just an adapter count.
        Screens.waitUntil("the orders") { list.childCount == 2 }

        // Clears any earlier toast so the next assertion reads the one raised by this long press.
        Screens.clearToast()
        // A long press on the confirmed order TS001 is refused with a toast.
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0)
        assertEquals("已确认的单不可删除", Screens.toast())

        // A long press on the new order TS002 asks in a dialog fragment before deleting.
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(1), 1, 0)
        var dialog: DialogFragment? = null
        // Polls until the newest dialog fragment has its view, since its title and buttons exist
        // only after that.
        Screens.waitUntil("the question") {
            dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            dialog?.view != null
        }
        // The question names TS002, showing that the dialog belongs to the pressed row.
        assertEquals("是否删除[TS002]此单？", dialog!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        dialog!!.requireView().findViewById<android.view.View>(R.id.tv_confirm).performClick()
        assertEquals("TS002", GoodsScreens.body(app, "jqz-app-web/shopRefund/delOrder")["invoicesNo"].asString)
        // Checks the adapter count, which drops from two orders to one.
        Screens.waitUntil("the order to leave") { list.adapter?.count == 1 }

        // Taps the remaining order, TS001, which is now at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0)
        GoodsScreens.waitForImageLoader()
        val details = Screens.follow(AccessoryReturnsDetailsActivity::class.java)
        // The detail request asks for the tapped order's number.
        assertEquals("TS001", GoodsScreens.body(app, "jqz-app-web/shopRefund/queryRefundDetail")["invoicesNo"].asString)
        // a confirmed order's line opens the goods detail
        val table = details.findViewById<android.view.View>(R.id.tableLayout2)
        // The P001 row exists only after the detail answer has filled the table.
        Screens.waitUntil("the goods table") { "P001" in Screens.texts(table) }
        (GoodsScreens.cell(table, "P001")!!.parent as android.view.View).performClick()
        // Tapping the row that holds the P001 cell opens the goods detail.
        val goods = Screens.follow(AccessoryReturnsGoodsDetailsActivity::class.java)
        val rows = goods.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_check_item_detail)
        // Row 0 pairs the column name from queryShowFiled with the line's proCode. A set is
        // compared, so the order of the two texts does not matter.
        assertEquals(setOf("条码：", "P001"), Screens.texts(GoodsScreens.rowAt(rows, 0)).toSet())
    }

    @Test
    fun aLineOfANewOrderIsRemovedByLongPress() {
        answerStoreLists()
        with(app.backend) {
            // An empty orders list, since this test only creates a new order.
            answer("jqz-app-web/shopRefund/findList", app.ok("""{"accessoryInvoicesList":{"pageNum":1,"pageSize":20,"total":0,"list":[]}}"""))
            answer("jqz-app-web/shopRefund/queryShowFiled", app.ok("""[{"filed":"proCode","name":"条码","check":"1"}]"""))
            // Answer for the code lookup; P001 is the goods typed below.
            answer("jqz-app-web/shopRefund/queryByProCode", app.ok("""{"proCode":"P001","name":"银手链"}"""))
            // Saving is answered with code 0 and no data, written out in full.
            answer("jqz-app-web/shopRefund/insertRefundOrder", """{"code":0,"msg":"保存成功","data":null}""")
        }
        GoodsScreens.openFromMenu(app, "accsa_shop_back_receipt")
        val screen = Screens.follow(AccessoryReturnsOrdersActivity::class.java)
        // Reads the list request, so the orders screen has asked for its list before its create
        // button is tapped.
        GoodsScreens.body(app, "jqz-app-web/shopRefund/findList")
        screen.findViewById<View>(R.id.btn_right_solid).performClick()
        val create = Screens.follow(AccessoryCreateReturnsActivity::class.java)
        // Next is tapped only once the create screen shows the store from the store answer.
        Screens.waitUntil("the store") { create.findViewById<TextView>(R.id.tvShopName).text.toString() == "甲店" }
        create.findViewById<View>(R.id.tvNext).performClick()
        val details = Screens.follow(AccessoryReturnsDetailsActivity::class.java)
        GoodsScreens.body(app, "jqz-app-web/shopRefund/queryShowFiled")
        GoodsScreens.waitForImageLoader()
        details.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirm started the add-goods screen for a result. Robolectric does not pass results
        // between activities by itself, so the intent is kept for receiveResult below.
        val forResult = shadowOf(details).peekNextStartedActivityForResult()!!
        val add = Screens.follow(AccessoryReturnsAddGoodsActivity::class.java)
        // Switches the add screen to typed input before a code is entered.
        add.findViewById<View>(R.id.fl_tab_input).performClick()
        GoodsScreens.typeCode(add, "P001")
        // The counter reads 1/1 once the single typed code has been looked up.
        Screens.waitUntil("the goods") { add.findViewById<TextView>(R.id.tv_show_num).text.toString() == "1/1" }
        add.findViewById<View>(R.id.tv_back).performClick()
        // Hands the details screen the result intent the add screen left on back, with RESULT_OK,
        // as the system would.
        shadowOf(details).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        val table = details.findViewById<View>(R.id.tableLayout2)
        Screens.waitUntil("the goods table") { "P001" in Screens.texts(table) }

        (GoodsScreens.cell(table, "P001")!!.parent as View).performLongClick()
        // The long press on the P001 row asks before removing it; dialogWith finds the dialog that
        // holds a confirm button.
        val question = GoodsScreens.dialogWith(R.id.tv_confirm)
        assertEquals("确定移除条码[P001]的饰品？", question.findViewById<TextView>(R.id.tv_title).text.toString())
        question.findViewById<View>(R.id.tv_confirm).performClick()
        // The line leaves the table only after the confirm.
        Screens.waitUntil("the line to leave") { "P001" !in Screens.texts(table) }

        // Saving after the removal sends the order with its store.
        details.findViewById<View>(R.id.tv_save).performClick()
        val saved = GoodsScreens.body(app, "jqz-app-web/shopRefund/insertRefundOrder")
        assertEquals("甲店", saved["accessoryInvoicesVo"].asJsonObject["shopName"].asString)
        // Zero lines are sent, because P001 was removed before the save.
        assertEquals(0, saved["list"].asJsonArray.size())
    }
}
