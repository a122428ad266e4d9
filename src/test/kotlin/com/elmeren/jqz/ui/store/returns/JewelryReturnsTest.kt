/*
 * Drives the jewellery returns screens against canned answers registered before the function is
 * opened from the menu. The test deletes the one listed order. It then creates an order by picking
 * a group from a popup and adds two goods by code on the add screen, handing that screen's result
 * back to the details screen by hand. Finally it removes one line and checks the saved body. The
 * two helpers confirm the newest dialog fragment and pick an item from the newest popup list; both
 * work on whichever is showing last.
 */
package com.elmeren.jqz.ui.store.returns

import android.app.Activity
import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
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

/** Jewellery returns: list, delete an order; create one (store, group), add goods by code, remove a line, save. */
@RunWith(RobolectricTestRunner::class)
class JewelryReturnsTest {

    /**
     * Gives the test the local backend and the ok wrapper for successful answers.
     */
    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * One new order, TH001, with one goods and a net gold weight of 2.5; the storeRejected answer
     * below repeats these totals.
     */
    private val orders = """{"pageNum":1,"pageSize":20,"total":1,"list":[{"orderNo":"TH001","shopName":"甲店","confirmStatu":"NEW","num":1,"netGoldWeight":2.5}]}"""

    /**
     * Waits until the newest dialog fragment on the activity has a view, then confirms it. Used
     * both to delete an order and to remove a line.
     */
    private fun confirmDialog(activity: FragmentActivity) {
        var dialog: DialogFragment? = null
        Screens.waitUntil("the question") {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
    }

    /**
     * Clicks the anchor to open its drop-down, then picks by index from the list in the latest
     * popup window, so position 1 is the list's second item.
     */
    private fun pick(anchor: View, position: Int) {
        anchor.performClick()
        val list = Screens.find(shadowOf(Screens.app).latestPopupWindow!!.contentView, ListView::class.java)!!
        list.performItemClick(null, position, 0)
    }

    @Test
    fun anOrderIsDeletedAndANewOneIsCreatedWithGoodsAddedByCode() {
        with(app.backend) {
            answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店"]"""))
            answer("jqz-app-web/jewelry/getLocation", app.ok("""["A库"]"""))
            // Two groups; picking position 1 below yields the first of these names, as the
            // assertion after the pick shows.
            answer("jop-wx-web/cabinetOrder/listCabinetGroup", app.ok("""["一柜","二柜"]"""))
            answer("jqz-app-web/jewelry/getRejectedUser", app.ok("[]"))
            answer("jqz-app-web/Jewelry/getRejecedOrderList", app.ok(orders))
            answer("jqz-app-web/jewelry/storeRejected", app.ok("""{"count":1,"netGoldWeight":2.5}"""))
            answer("jqz-app-web/RejectedOrder/delRejectedOrder", app.ok())
            // One visible column, code.
            answer("jqz-app-web/Jewelry/getRejectedColumn", app.ok("""[{"filed":"code","name":"条码","check":"1"}]"""))
            // Answer for the first code; it is replaced before the second code is typed.
            answer("jqz-app-web/jewelry/getJewelDetailByCode", app.ok("""{"code":"B001","jewelryName":"足金戒指"}"""))
            answer("jqz-app-web/RejectedOrder/buildRejectedOrder", """{"code":0,"msg":"保存成功","data":null}""")
        }
        GoodsScreens.openFromMenu(app, "jmpsa_trun_receipt")
        val screen = Screens.follow(JewelryReturnsOrdersActivity::class.java)
        // The list request nests its filter under params, with the store from the store answer.
        assertEquals("甲店", GoodsScreens.body(app, "jqz-app-web/Jewelry/getRejecedOrderList")["params"].asJsonObject["shopName"].asString)
        val list = screen.findViewById<MyListView>(R.id.myList)
        Screens.waitUntil("the orders") { list.adapter?.count == 1 }

        // a new order can be deleted
        Screens.waitUntil("the row") { list.childCount == 1 }
        // A long press on the only row, which is a new order, asks for confirmation.
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0)
        confirmDialog(screen)
        // The delete request carries the order number.
        assertEquals("TH001", GoodsScreens.body(app, "jqz-app-web/RejectedOrder/delRejectedOrder")["orderNo"].asString)
        Screens.waitUntil("the order to leave") { list.adapter?.count == 0 }

        // a new order: store and group, then its goods
        screen.findViewById<View>(R.id.btn_right_solid).performClick()
        val create = Screens.follow(JewelryCreateReturnsActivity::class.java)
        fun group() = create.findViewById<android.widget.TextView>(R.id.tvRefundGroup).text.toString()
        // The group field shows its prompt once the create screen is ready, and only then is a
        // group picked.
        Screens.waitUntil("the groups") { group() == "选择分销柜组" }
        pick(create.findViewById(R.id.llRefundGroup), 1)
        assertEquals("一柜", group())
        create.findViewById<View>(R.id.tvNext).performClick()
        val details = Screens.follow(JewelryReturnsDetailsActivity::class.java)
        GoodsScreens.body(app, "jqz-app-web/Jewelry/getRejectedColumn")
        GoodsScreens.waitForImageLoader()
        // Confirm starts the add screen for a result; the intent is kept so the result can be
        // delivered by hand.
        details.findViewById<View>(R.id.tvConfirm).performClick()
        val forResult = shadowOf(details).peekNextStartedActivityForResult()!!
        val add = Screens.follow(JewelryReturnsAddGoodsActivity::class.java)
        add.findViewById<View>(R.id.fl_tab_input).performClick()
        GoodsScreens.typeCode(add, "B001")
        // The lookup sends the typed code together with the order's store.
        val asked = GoodsScreens.body(app, "jqz-app-web/jewelry/getJewelDetailByCode")
        assertEquals("B001", asked["code"].asString)
        assertEquals("甲店", asked["shopName"].asString)
        // Only the part before the slash is checked. The text may be null, hence the empty
        // fallback.
        Screens.waitUntil("the goods") { (add.findViewById<android.widget.TextView>(R.id.tv_show_num).text ?: "").startsWith("1/") }
        // A fresh answer on the same path, so the second code returns different goods.
        app.backend.answer("jqz-app-web/jewelry/getJewelDetailByCode", app.ok("""{"code":"B002","jewelryName":"足金手镯"}"""))
        GoodsScreens.typeCode(add, "B002")
        // Two goods after two codes.
        Screens.waitUntil("the second goods") { add.findViewById<android.widget.TextView>(R.id.tv_show_num).text.toString() == "2/2" }
        add.findViewById<View>(R.id.tv_back).performClick()
        shadowOf(details).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        val table = details.findViewById<View>(R.id.tableLayout2)
        // The table must be visible as well as hold B002.
        Screens.waitUntil("the goods table") { table.visibility == View.VISIBLE && "B002" in Screens.texts(table) }

        // a line is removed once the question is confirmed
        (GoodsScreens.cell(table, "B002")!!.parent as View).performLongClick()
        // Confirming removes only the long-pressed line; B001 must stay.
        confirmDialog(details)
        Screens.waitUntil("the line to leave") { "B002" !in Screens.texts(table) }
        assertEquals(true, "B001" in Screens.texts(table))

        details.findViewById<View>(R.id.tv_save).performClick()
        // The saved body carries the store, the picked group and the one remaining code.
        val saved = GoodsScreens.body(app, "jqz-app-web/RejectedOrder/buildRejectedOrder")
        assertEquals("甲店", saved["shopName"].asString)
        assertEquals("一柜", saved["rejectGroup"].asString)
        assertEquals(listOf("B001"), saved["detail"].asJsonArray.map { it.asJsonObject["code"].asString })
        // A successful save finishes the details screen.
        Screens.waitUntil("the saved order to close") { details.isFinishing }
    }
}
