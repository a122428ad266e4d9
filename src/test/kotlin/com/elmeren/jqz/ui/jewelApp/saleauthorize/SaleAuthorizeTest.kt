/*
 * Drives the sales-authorisation screens under Robolectric against a scripted backend, and checks
 * both what the screens send and what they show. openRequest registers the store, list, detail,
 * verify and push answers, opens the menu entry, and walks from the pending list to SA001's
 * details, which it returns. The two approval tests then act on that screen's item switches and
 * footer. item and footer find rows of the details list by barcode and by last position, and
 * agreed reads the barcodes in the verify request. The approved-tab test registers its own
 * answers, because its detail marks B2 as rejected.
 */
package com.elmeren.jqz.ui.jewelApp.saleauthorize

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sales authorisation: requests by tab, store and dates; a request's details; approve or reject. */
@RunWith(RobolectricTestRunner::class)
class SaleAuthorizeTest {

    /**
     * Supplies the scripted backend: the answers given to each path and the requests recorded for
     * later assertions.
     */
    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * The approved-tab test picks 二店 and expects its id "2", not its name, in the list request.
     */
    private val stores = """[{"id":"1","name":"一店"},{"id":"2","name":"二店"}]"""
    /**
     * One request, SA001, with count 2, which the list row shows as "2件".
     */
    private val list = """{"total":1,"list":[{"orderNumber":"SA001","shopName":"一店","applicant":"李四","count":2,"date":1714521600000}]}"""
    /**
     * The approved-tab test rejects B2 by replacing the exact text
     * `"applyStatus":"Y","salePrice":800.0`, so reformatting B2's entry here would silently stop
     * that replacement from matching.
     */
    private val detail = """{"orderNumber":"SA001","shopName":"一店","applicant":"李四","salesperson":"王五","cgName":"A柜",
        "reason":"老顾客","date":1714521600000,"list":[
        {"barCode":"B1","name":"足金手镯","applyStatus":"Y","salePrice":3000.0,"flagPrice":3200.0,"realPrice":3000.0},
        {"barCode":"B2","name":"足金戒指","applyStatus":"Y","salePrice":800.0,"flagPrice":900.0,"realPrice":800.0}]}"""

    /**
     * Every answer, including verify and push, is registered before the menu opens, so each
     * request the screens make on their own finds its reply.
     */
    private fun openRequest(): SaleAuthorizeDetailsActivity {
        with(app.backend) {
            answer("jop-wx-web/onlineQuery/store", app.ok(stores))
            answer("jop-wx-web/salesAuth/list", app.ok(list))
            answer("jop-wx-web/salesAuth/detail", app.ok(detail))
            answer("jop-wx-web/salesAuth/verify", app.ok())
            answer("app/pushMsg/pushMsgToJMP", app.ok())
        }
        GoodsScreens.openFromMenu(app, "sale_authorize")
        // the bound JOP account's customer and database (the login keeps a short database id)
        SPUtils.putString(Screens.app, "customerBh", "C001")
        // The approval push topic carries only the first eight characters of this id, "12345678",
        // after the customer number C001.
        SPUtils.putString(Screens.app, "dbPrimaryId", "1234567890")
        val requests = Screens.follow(SaleAuthorizeActivity::class.java)
        // "0" is the pending tab's query type; the approved tab sends "1".
        assertEquals("0", GoodsScreens.body(app, "jop-wx-web/salesAuth/list")["queryType"].asString)
        val rows = requests.findViewById<RecyclerView>(R.id.rv_activity_sale_authorize)
        // The list loads asynchronously, so this polls until the single row is bound with SA001.
        Screens.waitUntil("the pending requests") { rows.childCount == 1 && Screens.texts(rows.getChildAt(0)).contains("SA001") }
        assertEquals("2件", rows.getChildAt(0).findViewById<TextView>(R.id.tv_activity_sale_authorize_item_count).text.toString())
        rows.getChildAt(0).performClick()

        val details = Screens.follow(SaleAuthorizeDetailsActivity::class.java)
        // The details request carries the clicked row's order number.
        assertEquals("SA001", GoodsScreens.body(app, "jop-wx-web/salesAuth/detail")["orderNumber"].asString)
        // B2 is the last goods row, so once it is bound the header above it is bound too.
        Screens.waitUntil("the request's goods") { item(details, "B2") != null }
        // Row 0 of the details list is a header with the count and the salesperson, the goods
        // follow, and the footer is last.
        val header = GoodsScreens.rowAt(details.findViewById(R.id.rv_activity_sale_authorize_detail), 0)
        assertEquals("2件", header.findViewById<TextView>(R.id.tv_activity_activity_sale_authorize_detail_count).text.toString())
        assertEquals("王五", header.findViewById<TextView>(R.id.tv_activity_activity_sale_authorize_detail_name).text.toString())
        return details
    }

    /**
     * Returns the goods row whose item-number text equals barCode, or null. The header and footer
     * have no such view, so the safe calls yield null for them and they never match.
     */
    private fun item(details: SaleAuthorizeDetailsActivity, barCode: String): View? {
        val rv = details.findViewById<RecyclerView>(R.id.rv_activity_sale_authorize_detail)
        return GoodsScreens.rowWhere(rv) {
            it.findViewById<TextView>(R.id.tv_activity_sale_authorize_detail_item_no)?.text?.toString() == barCode
        }
    }

    /** The footer under the goods (reason, dates, the check button), scrolled into view. */
    private fun footer(details: SaleAuthorizeDetailsActivity): View {
        val rv = details.findViewById<RecyclerView>(R.id.rv_activity_sale_authorize_detail)
        // With a header and two goods, the footer sits at position 3 here.
        return GoodsScreens.rowAt(rv, rv.adapter!!.itemCount - 1)
    }

    /**
     * Maps the verify request's "agree" array to plain strings, in the order they were sent.
     */
    private fun agreed() = GoodsScreens.body(app, "jop-wx-web/salesAuth/verify")["agree"].asJsonArray.map { it.asString }

    @Test
    fun approvingAllSendsEveryBarcodeAndTellsTheJewelleryManagementSystem() {
        val details = openRequest()
        // With every item still approved, the check button sends verify straight away and no
        // reason dialog appears.
        footer(details).findViewById<View>(R.id.tv_activity_activity_sale_authorize_detail_check).performClick()

        assertEquals(listOf("B1", "B2"), agreed())
        // When nothing is rejected, the reason goes out empty.
        assertEquals("", GoodsScreens.body(app, "jop-wx-web/salesAuth/verify")["reason"].asString)
        // The push is read as form fields, while verify is read as a JSON body.
        val push = GoodsScreens.form(app, "app/pushMsg/pushMsgToJMP")
        assertEquals("cust/C001/db/12345678/prod/jmp/jewel/saleAuthConfirm/SA001", push["topic"])
        // The push's text field is itself JSON, and it carries the order number as billNo.
        assertEquals("SA001", JsonParser.parseString(push["text"]).asJsonObject["billNo"].asString)
        Screens.waitUntil("the details to close") { details.isFinishing }
    }

    @Test
    fun aRejectedItemAsksForTheReasonAndLeavesItsBarcodeOut() {
        val details = openRequest()
        // Turning off B2's switch rejects it, so the check button opens the reason dialog instead
        // of sending.
        item(details, "B2")!!.findViewById<View>(R.id.sbv_activity_sale_authorize_detail_item_check).performClick()
        footer(details).findViewById<View>(R.id.tv_activity_activity_sale_authorize_detail_check).performClick()

        val dialog = GoodsScreens.dialogWith(R.id.et_sale_authorize_detail_dialog_reason)
        dialog.findViewById<View>(R.id.tv_sale_authorize_detail_dialog_ok).performClick()
        assertEquals("拒绝理由不能为空！", Screens.toast())
        // An empty reason only raises a toast: no verify request has been recorded.
        assertEquals(null, app.backend.lastRequest("jop-wx-web/salesAuth/verify"))

        dialog.findViewById<EditText>(R.id.et_sale_authorize_detail_dialog_reason).setText("折扣过低")
        dialog.findViewById<View>(R.id.tv_sale_authorize_detail_dialog_ok).performClick()
        // The rejected B2 is left out of agree, and only B1 is approved.
        assertEquals(listOf("B1"), agreed())
        assertEquals("折扣过低", GoodsScreens.body(app, "jop-wx-web/salesAuth/verify")["reason"].asString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theApprovedTabAsksByStoreAndMonthAndShowsTheRejectionReason() {
        with(app.backend) {
            answer("jop-wx-web/onlineQuery/store", app.ok(stores))
            answer("jop-wx-web/salesAuth/list", app.ok(list))
            // Only B2's entry matches, so B2 becomes rejected with reason 折扣过低 and B1 stays
            // approved.
            answer("jop-wx-web/salesAuth/detail", app.ok(detail.replace("\"applyStatus\":\"Y\",\"salePrice\":800.0",
                "\"applyStatus\":\"R\",\"rejectReason\":\"折扣过低\",\"salePrice\":800.0")))
        }
        GoodsScreens.openFromMenu(app, "sale_authorize")
        val requests = Screens.follow(SaleAuthorizeActivity::class.java)
        GoodsScreens.body(app, "jop-wx-web/salesAuth/list")
        val tabs = requests.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        // The second recorded list request is the one made for the approved tab.
        Screens.waitUntil("the approved requests") { app.backend.requests().count { it.path.endsWith("salesAuth/list") } == 2 }
        val asked = GoodsScreens.body(app, "jop-wx-web/salesAuth/list")
        assertEquals("1", asked["queryType"].asString)
        // startTime must be the first day of the current month, so the expected value is this
        // month's prefix plus "01".
        val month = java.text.SimpleDateFormat("yyyy-MM-", java.util.Locale.CHINA).format(java.util.Date())
        assertEquals(month + "01", asked["startTime"].asString)
        // On the approved tab, the filter bar is visible.
        assertEquals(View.VISIBLE, requests.findViewById<View>(R.id.rl_activity_sale_authorize_filter).visibility)

        // the store filter asks again with the store's id
        requests.findViewById<View>(R.id.rl_activity_sale_authorize_filter_shop).performClick()
        // The store choices appear in the most recent popup window.
        val storeList = org.robolectric.Shadows.shadowOf(Screens.app).latestPopupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_popwindow_filter)
        Screens.waitUntil("the stores") { GoodsScreens.rowWhere(storeList) { Screens.texts(it) == listOf("二店") } != null }
        GoodsScreens.rowWhere(storeList) { Screens.texts(it) == listOf("二店") }!!.performClick()
        // Choosing a store triggers a third list request.
        Screens.waitUntil("the store's requests") { app.backend.requests().count { it.path.endsWith("salesAuth/list") } == 3 }
        assertEquals("2", GoodsScreens.body(app, "jop-wx-web/salesAuth/list")["shopName"].asString)

        val rows = requests.findViewById<RecyclerView>(R.id.rv_activity_sale_authorize)
        Screens.waitUntil("the approved rows") { rows.childCount == 1 && Screens.texts(rows.getChildAt(0)).contains("SA001") }
        rows.getChildAt(0).performClick()
        val details = Screens.follow(SaleAuthorizeDetailsActivity::class.java)
        Screens.waitUntil("the request's goods") { item(details, "B2") != null }
        // The footer shows B2's rejectReason, and the check button is gone, because an approved
        // request cannot be acted on again.
        assertEquals("折扣过低", footer(details).findViewById<TextView>(R.id.tv_activity_activity_sale_authorize_detail_reject_reason).text.toString())
        assertEquals(View.GONE, footer(details).findViewById<View>(R.id.tv_activity_activity_sale_authorize_detail_check).visibility)
        // Status texts follow each item's applyStatus: R shows as 未通过 and Y as 已通过.
        assertEquals("未通过", item(details, "B2")!!.findViewById<TextView>(R.id.iv_activity_sale_authorize_detail_item_status).text.toString())
        assertEquals("已通过", item(details, "B1")!!.findViewById<TextView>(R.id.iv_activity_sale_authorize_detail_item_status).text.toString())
    }
}
