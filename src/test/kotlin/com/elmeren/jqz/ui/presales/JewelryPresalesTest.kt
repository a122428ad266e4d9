package com.elmeren.jqz.ui.presales

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens
import com.elmeren.jqz.ui.jewelApp.GoodsScreens.text
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Presales (issue 13): the orders by member card; a new order's header from the member's card; a good by barcode, its price and discount edited, the sales total; save. */
@RunWith(RobolectricTestRunner::class)
class JewelryPresalesTest {

    @get:Rule
    val app = AppRule()

    @get:Rule
    val statics = GoodsScreens.Statics()

    private val orders = """{"pageNum":1,"pageSize":20,"total":1,"list":[{"orderNo":"YS001","customerName":"李四","vipCard":"VIP01"}]}"""

    private fun params() = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/listCabinetSales")["params"].asJsonObject

    private fun listed() = app.backend.requests().count { it.path.endsWith("cabinetOrder/listCabinetSales") }

    @Test
    fun anOrderIsFoundByCardAndANewOneIsSavedWithAGood() {
        with(app.backend) {
            answer("jop-wx-web/accessoryOrder/store", app.ok("""["甲店"]"""))
            answer("jop-wx-web/cabinetOrder/listCabinetGroup", app.ok("""["一柜"]"""))
            answer("jop-wx-web/cabinetOrder/listTeam", app.ok("""["一组"]"""))
            answer("jop-wx-web/memberStatistics/employee", app.ok("""[{"id":"E1","name":"王五"}]"""))
            answer("jop-wx-web/cabinetOrder/listCabinetSales", app.ok(orders))
            answer("jop-wx-web/cabinetOrder/jewelrySaleStatistics", app.ok("""{"orderCount":1,"productCount":2}"""))
            answer("jop-wx-web/member/search", app.ok("""[{"name":"李四","cardNum":"VIP01","totalScore":100,"ableScore":80}]"""))
            answer("jop-wx-web/cabinetOrder/getSaleDetailByScan", app.ok("""{"proCode":"B001","proName":"足金戒指","saleModel":"1","salePrice":3000,"flagPrice":3200,"memberDiscount":1}"""))
            answer("jop-wx-web/cabinetOrder/updateSalePrice", app.ok("""{"salePrice":2800,"defaultDiscount":0.9}"""))
            answer("jop-wx-web/cabinetOrder/updateSaleDiscount", app.ok("""{"salePrice":2560,"defaultDiscount":0.8}"""))
            answer("jop-wx-web/cabinetOrder/insertCabinetOrder", app.ok("""{"orderNo":"YS002"}"""))
            answer("jop-wx-web/cabinetOrder/insertRefundOrderDetail", app.ok())
            answer("jop-wx-web/cabinetOrder/insertSaleOrderCoupon", app.ok())
            answer("jop-wx-web/cabinetOrder/insertCabinetOrderDetail", app.ok())
        }
        GoodsScreens.openFromMenu(app, "jewelry_pre_sale")
        val screen = Screens.follow(JewelryPresalesOrdersActivity::class.java)
        assertEquals("甲店", params()["shopName"].asString)

        // the orders of a member card
        val before = listed()
        screen.findViewById<View>(R.id.flConfirmor).performClick()
        val search = shadowOf(Screens.app).latestPopupWindow!!.contentView
        search.findViewById<EditText>(R.id.et_popwindow_desk_sale_text).setText("VIP01")
        search.findViewById<View>(R.id.tv_popwindow_desk_sale_ok).performClick()
        Screens.waitUntil("the card's orders") { listed() > before }
        assertEquals("VIP01", params()["vipCard"].asString)

        // a new order: the member by card
        screen.findViewById<View>(R.id.btn_right_solid).performClick()
        val create = Screens.follow(JewelryCreatePresalesActivity::class.java)
        GoodsScreens.body(app, "jop-wx-web/memberStatistics/employee")
        create.findViewById<View>(R.id.tv_vip_card).performClick()
        val input = GoodsScreens.dialogWith(R.id.et_common_edit_dialog_input)
        input.findViewById<EditText>(R.id.et_common_edit_dialog_input).setText("VIP01")
        input.findViewById<View>(R.id.tv_common_edit_dialog_ok).performClick()
        assertEquals("VIP01", GoodsScreens.body(app, "jop-wx-web/member/search")["kw"].asString)
        Screens.waitUntil("the member") { create.text(R.id.tv_customer_name) == "李四" }
        create.findViewById<View>(R.id.tvNext).performClick()
        val details = Screens.follow(JewelryPresalesDetailsActivity::class.java)

        // a good by its barcode
        GoodsScreens.waitForImageLoader()
        details.findViewById<View>(R.id.tv_add_goods).performClick()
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
        assertEquals(2800.0, GoodsScreens.body(app, "jop-wx-web/cabinetOrder/updateSalePrice")["salePrice"].asDouble, 0.0)
        fun price(value: Double) = com.fenvinix.base.tools.StringUtils.getFormattedPrice(value, "1")
        Screens.waitUntil("the new price") { add.text(R.id.tv_real_price) == price(2800.0) }
        edit(R.id.tv_discount, "0.8")
        val discounted = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/updateSaleDiscount")
        assertEquals(0.8, discounted["defaultDiscount"].asDouble, 0.0)
        assertEquals(2800.0, discounted["salePrice"].asDouble, 0.0)
        Screens.waitUntil("the discounted price") { add.text(R.id.tv_real_price) == price(2560.0) }
        add.findViewById<View>(R.id.tv_create).performClick()
        shadowOf(details).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        Screens.waitUntil("the sales total") { details.text(R.id.tv_sales_amount) == "销售：￥2,560.00" }

        details.findViewById<TextView>(R.id.tv_save).performClick()
        val order = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/insertCabinetOrder")
        assertEquals("VIP01", order["vipCard"].asString)
        assertEquals("李四", order["customerName"].asString)
        val lines = GoodsScreens.body(app, "jop-wx-web/cabinetOrder/insertCabinetOrderDetail")
        assertEquals("YS002", lines["orderNo"].asString)
        Screens.waitUntil("saved") { Screens.toast() == "保存成功！" }
    }
}
