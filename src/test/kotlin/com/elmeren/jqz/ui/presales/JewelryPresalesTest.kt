/*
 * Walks the presales flow end to end against fixed backend answers: the order list, the filter by
 * member card, a new order's header, adding a good by barcode with price and discount edits,
 * returns with one line deleted, a coupon, and the save. Child screens are opened for a result.
 * Each test notes the pending request with peekNextStartedActivityForResult and later passes the
 * child's result intent to receiveResult, so the details screen's totals can be checked after each
 * step. The save is checked through the insert requests for the order, its lines, its refunds and
 * its coupons, all tied to the order number the first insert returns. Two smaller tests cover a
 * typed customer name and deleting the good on show. One more round-trips an order line through a
 * Parcel to check its real gold price.
 */
package com.elmeren.jqz.ui.presales

import android.app.Activity
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.presales.fragment.JewelryPresalesReturnsFragment
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Presales: the orders by member card; a new order's header from the member's card; a good by barcode,
 * its price and discount edited; two goods returned and one line deleted; a coupon by its code; the tabs' totals; save.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryPresalesTest {

    @get:Rule
    val app = AppRule()

    /**
     * A second rule from GoodsScreens, applied alongside AppRule for every test in this class.
     */
    @get:Rule
    val statics = GoodsScreens.Statics()

    /**
     * One page holding a single order for card VIP01.
     */
    private val orders = """{"pageNum":1,"pageSize":20,"total":1,"list":[{"orderNo":"YS001","customerName":"李四","vipCard":"VIP01"}]}"""

    /**
     * The list's filters sit under params in the listCabinetSales request body.
     */
    private fun params() = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/listCabinetSales")["params"].asJsonObject

    /**
     * Counted before an action and polled after it to tell that the list was asked for again.
     */
    private fun listed() = app.backend.requests().count { it.path.endsWith("cabinetOrder/listCabinetSales") }

    @Test
    fun anOrderIsFoundByCardAndANewOneIsSavedWithAGoodAReturnAndACoupon() {
        // The order screens ask for their lists as soon as they open, so these answers must be in
        // place before the menu entry is tapped.
        answerOrderScreens()
        with(app.backend) {
            answer("jop-wx-web/member/search", app.ok("""[{"name":"李四","cardNum":"VIP01","totalScore":100,"ableScore":80}]"""))
            // Scanning B001 answers a good in sale model "1" at a sale price of 3000 and a tag
            // price of 3200.
            answer("jop-wx-web/cabinetOrder/getSaleDetailByScan", app.ok("""{"proCode":"B001","proName":"足金戒指","saleModel":"1","salePrice":3000,"flagPrice":3200,"memberDiscount":1}"""))
            // The price edit answers 2800 at discount 0.9. The discount edit answers 2560 at 0.8,
            // which is not 2800 × 0.8 = 2240, so seeing 2560 later shows that the screen takes the
            // price the server returns.
            answer("jop-wx-web/cabinetOrder/updateSalePrice", app.ok("""{"salePrice":2800,"defaultDiscount":0.9}"""))
            answer("jop-wx-web/cabinetOrder/updateSaleDiscount", app.ok("""{"salePrice":2560,"defaultDiscount":0.8}"""))
            // The order number YS002 returned here must appear on the detail and refund inserts.
            answer("jop-wx-web/cabinetOrder/insertCabinetOrder", app.ok("""{"orderNo":"YS002"}"""))
            answer("jop-wx-web/cabinetOrder/insertRefundOrderDetail", app.ok())
            answer("jop-wx-web/cabinetOrder/insertSaleOrderCoupon", app.ok())
            answer("jop-wx-web/cabinetOrder/insertCabinetOrderDetail", app.ok())
            answer("jop-wx-web/cabinetOrder/getCouponCategoryList", app.ok("[]"))
            answer("jop-wx-web/coupon/list", app.ok("""{"list":[{"code":"Q001","name":"满千减百","category":"满减","amount":100,"val":100,"details":"满1000减100"}]}"""))
        }
        GoodsScreens.openFromMenu(app, "jewelry_pre_sale")
        val screen = Screens.follow(JewelryPresalesOrdersActivity::class.java)
        // With a single store answered, the first list request names that store.
        assertEquals("甲店", params()["shopName"].asString)

        // the orders of a member card
        val before = listed()
        // The confirmor frame opens a search popup; typing the card and pressing OK reloads the
        // list with vipCard set.
        screen.findViewById<View>(R.id.flConfirmor).performClick()
        val search = shadowOf(Screens.app).latestPopupWindow!!.contentView
        search.findViewById<EditText>(R.id.et_popwindow_desk_sale_text).setText("VIP01")
        search.findViewById<View>(R.id.tv_popwindow_desk_sale_ok).performClick()
        Screens.waitUntil("the card's orders") { listed() > before }
        assertEquals("VIP01", params()["vipCard"].asString)

        // a new order: the member by card
        screen.findViewById<View>(R.id.btn_right_solid).performClick()
        val create = Screens.follow(JewelryCreatePresalesActivity::class.java)
        // The header asks for the staff list on opening; the test reads that request before it
        // goes on to type the card.
        GoodsScreens.body(app, "jop-wx-web/memberStatistics/employee")
        memberByCard(create)
        assertEquals("VIP01", GoodsScreens.body(app, "jop-wx-web/member/search")["kw"].asString)
        create.findViewById<View>(R.id.tvNext).performClick()
        val details = Screens.follow(JewelryPresalesDetailsActivity::class.java)

        // a good by its barcode
        GoodsScreens.waitForImageLoader()
        details.findViewById<View>(R.id.tv_add_goods).performClick()
        // The pending request is kept so the add screen's result can be handed back with
        // receiveResult once it is created.
        val forResult = shadowOf(details).peekNextStartedActivityForResult()!!
        val add = Screens.follow(JewelryPresalesAddGoodsActivity::class.java)
        add.findViewById<View>(R.id.fl_tab_input).performClick()
        GoodsScreens.typeCode(add, "B001")
        val scanned = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/getSaleDetailByScan")
        assertEquals("B001", scanned["proCode"].asString)
        assertEquals("甲店", scanned["shopName"].asString)
        Screens.waitUntil("the good") { add.text(R.id.tv_goods_name) == "足金戒指" }

        // its price, then its discount, edited
        fun edit(id: Int, value: String) {
            add.findViewById<View>(id).performClick()
            val dialog = GoodsScreens.dialogWith(R.id.et_common_edit_dialog_input)
            dialog.findViewById<EditText>(R.id.et_common_edit_dialog_input).setText(value)
            dialog.findViewById<View>(R.id.tv_common_edit_dialog_ok).performClick()
        }
        edit(R.id.tv_real_price, "2800")
        // The typed 2800 is sent as salePrice.
        assertEquals(2800.0, GoodsScreens.body(app, "jop-wx-web/cabinetOrder/updateSalePrice")["salePrice"].asDouble, 0.0)
        // Formats prices the way the screen does, so the expected text matches the label exactly.
        fun price(value: Double) = com.fenvinix.base.tools.StringUtils.getFormattedPrice(value, "1")
        Screens.waitUntil("the new price") { add.text(R.id.tv_real_price) == price(2800.0) }
        edit(R.id.tv_discount, "0.8")
        val discounted = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/updateSaleDiscount")
        assertEquals(0.8, discounted["defaultDiscount"].asDouble, 0.0)
        // The discount request carries the price already edited to 2800, not the scanned 3000.
        assertEquals(2800.0, discounted["salePrice"].asDouble, 0.0)
        Screens.waitUntil("the discounted price") { add.text(R.id.tv_real_price) == price(2560.0) }
        add.findViewById<View>(R.id.tv_create).performClick()
        shadowOf(details).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        // The sales tab totals the one good at the server's 2560.
        Screens.waitUntil("the sales total") { details.text(R.id.tv_sales_amount) == "销售：￥2,560.00" }

        // two goods returned on the returns tab, the second line deleted by a long press
        details.findViewById<View>(R.id.ll_returns_goods).performClick()
        details.findViewById<View>(R.id.tv_add_goods).performClick()
        val returnsResult = shadowOf(details).peekNextStartedActivityForResult()!!
        val back = Screens.follow(JewelryPresalesAddGoodsActivity::class.java)
        back.findViewById<View>(R.id.fl_tab_input).performClick()
        // Each code gets its own scan answer before it is typed, since a new answer to the same
        // path replaces the previous one.
        for ((code, price) in listOf("R001" to 500, "R002" to 300)) {
            app.backend.answer("jop-wx-web/cabinetOrder/getSaleDetailByScan", app.ok("""{"proCode":"$code","proName":"$code 手镯","refundModel":"1","refundPrice":$price}"""))
            GoodsScreens.typeCode(back, code)
            Screens.waitUntil(code) { back.text(R.id.tv_goods_name) == "$code 手镯" }
        }
        // On the returns tab the scan request carries type "1".
        assertEquals("1", GoodsScreens.body(app, "jop-wx-web/cabinetOrder/getSaleDetailByScan")["type"].asString)
        back.findViewById<View>(R.id.tv_create).performClick()
        shadowOf(details).receiveResult(returnsResult.intent, Activity.RESULT_OK, shadowOf(back).resultIntent)
        // 500 + 300 = 800 returned.
        Screens.waitUntil("the returns total") { details.text(R.id.tv_returns_amount) == "销退：- ￥800.00" }
        val returns = details.supportFragmentManager.fragments.filterIsInstance<JewelryPresalesReturnsFragment>().single()
        // The long press on R002 asks before deleting; the question is taken as the newest
        // DialogFragment once its view exists.
        GoodsScreens.cell(returns.requireView(), "R002")!!.performLongClick()
        var question: DialogFragment? = null
        Screens.waitUntil("the question") {
            question = details.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            question?.view != null
        }
        question!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // Deleting R002 leaves 800 − 300 = 500.
        Screens.waitUntil("the line to go") { details.text(R.id.tv_returns_amount) == "销退：- ￥500.00" }
        assertEquals(null, GoodsScreens.cell(returns.requireView(), "R002"))

        // a coupon by its code on the coupon tab
        details.findViewById<View>(R.id.ll_discount).performClick()
        details.findViewById<View>(R.id.tv_add_goods).performClick()
        val couponResult = shadowOf(details).peekNextStartedActivityForResult()!!
        // Android hands the coupon screen a copy of the order's coupons (Robolectric would share the list)
        val coupon = Screens.start(JewelryPresalesAddCouponActivity::class.java,
            com.elmeren.jqz.ui.memberManagement.MemberScreens.parceled(Screens.started(JewelryPresalesAddCouponActivity::class.java)))
        // Tapping the code field opens an edit dialog; its OK looks the coupon up by code.
        coupon.findViewById<View>(R.id.tv_activity_jewelry_presales_add_coupon_details_no).performClick()
        val code = GoodsScreens.dialogWith(R.id.et_common_edit_dialog_input)
        code.findViewById<EditText>(R.id.et_common_edit_dialog_input).setText("Q001")
        code.findViewById<View>(R.id.tv_common_edit_dialog_ok).performClick()
        assertEquals("Q001", GoodsScreens.body(app, "jop-wx-web/coupon/list")["code"].asString)
        Screens.waitUntil("the coupon") { coupon.text(R.id.tv_activity_jewelry_presales_add_coupon_details_name) == "满千减百" }
        coupon.findViewById<View>(R.id.tv_activity_jewelry_presales_add_coupon_confirm).performClick()
        shadowOf(details).receiveResult(couponResult.intent, Activity.RESULT_OK, shadowOf(coupon).resultIntent)
        Screens.waitUntil("the coupon total") { details.text(R.id.tv_discount_count) == "优惠：-￥100.00" }
        // Amount due: 2560 sales − 500 returns − 100 coupon = 1960.
        assertEquals("1,960.00", details.text(R.id.tv_need_pay_amount))

        details.findViewById<TextView>(R.id.tv_save).performClick()
        val order = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/insertCabinetOrder")
        assertEquals("VIP01", order["vipCard"].asString)
        assertEquals("李四", order["customerName"].asString)
        // The saved order carries the card, the customer found for it and the 1960 due.
        assertEquals(1960.0, order["actualAmount"].asDouble, 0.0)
        val lines = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/insertCabinetOrderDetail")
        assertEquals("YS002", lines["orderNo"].asString)
        val refunds = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/insertRefundOrderDetail")
        assertEquals("YS002", refunds["orderNo"].asString)
        // Only R001 is sent, because R002 was deleted before the save.
        assertEquals(listOf("R001"), refunds["list"].asJsonArray.map { it.asJsonObject["proCode"].asString })
        val coupons = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/insertSaleOrderCoupon")
        // The coupon insert names the member card along with the one coupon, its code and its 100
        // amount.
        assertEquals("VIP01", coupons["memberCard"].asString)
        assertEquals("Q001", coupons["list"].asJsonArray.single().asJsonObject["code"].asString)
        assertEquals(100.0, coupons["list"].asJsonArray.single().asJsonObject["amount"].asDouble, 0.0)
        // The save ends with a success toast.
        Screens.waitUntil("saved") { Screens.toast() == "保存成功！" }
    }

    @Test
    fun aLineKeepsItsRealGoldPriceThroughAParcel() {
        // Round-trips a line through a Parcel. The position is reset to 0 so reading starts where
        // writing began, and the parcel is recycled once the copy exists.
        fun copy(json: String): CabinetOrderDetailBean {
            val line = Gson().fromJson(json, CabinetOrderDetailBean::class.java)
            val parcel = Parcel.obtain()
            line.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return CabinetOrderDetailBean.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        }
        // unset, the copy's real gold price still follows its own gold price
        val unset = copy("""{"proCode":"B001","goldPrice":400}""")
        unset.goldPrice = 420.0
        assertEquals(420.0, unset.realGoldPrice!!, 0.0)
        // set by the server, it is kept and sent under its own name
        val set = copy("""{"proCode":"B002","goldPrice":400,"realGoldPrice":450}""")
        assertEquals(450.0, set.realGoldPrice!!, 0.0)
        // Serialized with Gson, the copy sends the server's value under the realGoldPrice key.
        assertEquals(450.0, Gson().toJsonTree(set).asJsonObject["realGoldPrice"].asDouble, 0.0)
    }

    /** The order screens' lists answered: the store, groups, staff, orders and their totals. */
    private fun answerOrderScreens() = with(app.backend) {
        answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店"]"""))
        answer("jop-wx-web/cabinetOrder/listCabinetGroup", app.ok("""["一柜"]"""))
        answer("jop-wx-web/cabinetOrder/listTeam", app.ok("""["一组"]"""))
        answer("jop-wx-web/memberStatistics/employee", app.ok("""[{"id":"E1","name":"王五"}]"""))
        // Answers the order list with the single-order page above.
        answer("jop-wx-web/cabinetOrder/listCabinetSales", app.ok(orders))
        answer("jop-wx-web/cabinetOrder/jewelrySaleStatistics", app.ok("""{"orderCount":1,"productCount":2}"""))
    }

    /** The member of card VIP01 (李四, as answered) picked on a new order's header. */
    private fun memberByCard(create: JewelryCreatePresalesActivity) {
        create.findViewById<View>(R.id.tv_vip_card).performClick()
        val input = GoodsScreens.dialogWith(R.id.et_common_edit_dialog_input)
        input.findViewById<EditText>(R.id.et_common_edit_dialog_input).setText("VIP01")
        input.findViewById<View>(R.id.tv_common_edit_dialog_ok).performClick()
        // Waits until the header shows the member's name, so later steps see the header filled.
        Screens.waitUntil("the member") { create.text(R.id.tv_customer_name) == "李四" }
    }

    /** The order screens up to a new order's header. */
    private fun openNewOrder(): JewelryCreatePresalesActivity {
        // Leaves member/search unanswered, so each caller answers it before calling.
        answerOrderScreens()
        GoodsScreens.openFromMenu(app, "jewelry_pre_sale")
        Screens.follow(JewelryPresalesOrdersActivity::class.java).findViewById<View>(R.id.btn_right_solid).performClick()
        val create = Screens.follow(JewelryCreatePresalesActivity::class.java)
        GoodsScreens.body(app, "jop-wx-web/memberStatistics/employee")
        return create
    }

    @Test
    fun aNameThatNoMemberHasIsKeptAsTheCustomer() {
        // The member search finds nobody.
        app.backend.answer("jop-wx-web/member/search", app.ok("[]"))
        val create = openNewOrder()
        create.findViewById<View>(R.id.tv_customer_name).performClick()
        val input = GoodsScreens.dialogWith(R.id.et_common_edit_dialog_input)
        input.findViewById<EditText>(R.id.et_common_edit_dialog_input).setText("赵六")
        input.findViewById<View>(R.id.tv_common_edit_dialog_ok).performClick()
        // The typed name is still sent as a search keyword.
        assertEquals("赵六", GoodsScreens.body(app, "jop-wx-web/member/search")["kw"].asString)
        // With no match, the typed name stays as the customer.
        Screens.waitUntil("the typed name") { create.text(R.id.tv_customer_name) == "赵六" }
    }

    @Test
    fun deletingTheGoodOnShowRemovesThatGood() {
        app.backend.answer("jop-wx-web/member/search", app.ok("""[{"name":"李四","cardNum":"VIP01"}]"""))
        val create = openNewOrder()
        memberByCard(create)
        create.findViewById<View>(R.id.tvNext).performClick()
        val details = Screens.follow(JewelryPresalesDetailsActivity::class.java)
        GoodsScreens.waitForImageLoader()
        details.findViewById<View>(R.id.tv_add_goods).performClick()
        val add = Screens.follow(JewelryPresalesAddGoodsActivity::class.java)
        add.findViewById<View>(R.id.fl_tab_input).performClick()
        // Each scan replaces the good on show, so after the loop B002 is showing.
        for (code in listOf("B001", "B002")) {
            app.backend.answer("jop-wx-web/cabinetOrder/getSaleDetailByScan", app.ok("""{"proCode":"$code","proName":"$code 戒指","saleModel":"1","salePrice":1000}"""))
            GoodsScreens.typeCode(add, code)
            Screens.waitUntil(code) { add.text(R.id.tv_goods_name) == "$code 戒指" }
        }
        // B002, the second good, is on show and is deleted
        add.findViewById<View>(R.id.tv_delete).performClick()
        Screens.waitUntil("B001 on show") { add.text(R.id.tv_goods_name) == "B001 戒指" }
        add.findViewById<View>(R.id.tv_create).performClick()
        // The add screen returns its goods as a parcelable list under "data"; only B001 must
        // remain.
        val kept = shadowOf(add).resultIntent.getParcelableArrayListExtra<com.fenvinix.base.entity.desksale.CabinetOrderDetailBean>("data")!!
        assertEquals(listOf("B001"), kept.map { it.proCode })
    }
}
