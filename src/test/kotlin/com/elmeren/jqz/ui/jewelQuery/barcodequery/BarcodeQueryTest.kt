/*
 * Drives the barcode query screen in its two modes, chosen by the argument to
 * showJewelryBarcodeQuery: 0 for jewels and 1 for ornaments, each with its own title. A scanned or
 * typed code is sent as proCode to that mode's lookup path and leads to a detail screen. The
 * keyword list sends a paged fuzzy search instead. Each test answers only the paths its own flow
 * requests.
 */
package com.elmeren.jqz.ui.jewelQuery.barcodequery

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelQuery.JewelBarCodeQueryInputActivity
import com.elmeren.jqz.ui.jewelQuery.QueryScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Barcode query: scan a jewel and see its details and history; search by keyword; the ornament detail. */
@RunWith(RobolectricTestRunner::class)
class BarcodeQueryTest {

    @get:Rule
    val app = AppRule()

    /**
     * One jewel record, used both as the direct lookup answer and as the single entry of the
     * fuzzy-search list.
     */
    private val jewel = """{"proCode":"A0001","jewelryName":"足金手镯","salePrice":"3999","brand":"金福",
        "largeCategory":"SGL","smallCategory":"手镯","totalWeight":"20.5","supplier":"深圳金厂","shopName":"一号店",
        "orderType":"入库","recordId":"R1001","op":"入库","documentMaker":"张三","documentDate":"2024-05-01","colorQualityHandInch":"F/VS/12"}"""

    @Test
    fun aScannedBarcodeOpensTheJewelsDetailsAndHistory() {
        val scan = QueryScreens.open(app, NewJewelBarCodeQueryActivity::class.java,
            mapOf("jop-wx-web/codeQuery/jewelry" to jewel)) { showJewelryBarcodeQuery(0) }
        assertEquals("首饰查询", scan.findViewById<TextView>(com.tordatro.table.R.id.tvTitle).text.toString())

        // Hands the code in as if it had been scanned; the lookup request and the details screen
        // follow without further input.
        scan.checkScanProductNo("A0001")
        val details = Screens.follow(JewelryDetailsActivity::class.java)
        assertEquals("A0001", QueryScreens.request(app, "jop-wx-web/codeQuery/jewelry").getString("proCode"))
        Screens.waitUntil("the details") { details.findViewById<TextView>(R.id.tvGoodsName).text.toString() == "足金手镯" }
        assertEquals("条码：A0001", details.findViewById<TextView>(R.id.tvBarcode).text.toString())
        val info = QueryScreens.rows(details.findViewById<RecyclerView>(R.id.rvGoodsInfo))
        // The salePrice string 3999 is shown as money with a thousands separator and two decimals,
        // 3,999.00, followed by the yuan sign.
        assertTrue(info.toString(), "金福" in info && "3,999.00元" in info)
        val history = QueryScreens.rows(details.findViewById<RecyclerView>(R.id.rvOperationInfo))
        // The history rows show the record id, supplier and shop from the same record.
        assertTrue(history.toString(), "R1001" in history && "深圳金厂" in history && "一号店" in history)
    }

    @Test
    fun aKeywordOfFewerThanThreeDigitsIsRefusedAndALongerOneListsTheGoods() {
        val scan = QueryScreens.open(app, NewJewelBarCodeQueryActivity::class.java,
            mapOf("app/codeQuery/jewelry/fussy" to """{"list":[$jewel],"total":1,"pages":1,"pageNum":1}""")) {
            showJewelryBarcodeQuery(0)
        }
        // In mode 0 this area opens the keyword goods list; in mode 1 the same area opens the
        // hand-input screen.
        scan.findViewById<android.view.View>(R.id.ll_activity_jewel_barcode_query_barcode).performClick()
        val list = Screens.follow(JewelBarcodeGoodsListActivity::class.java)
        val keyword = list.findViewById<EditText>(R.id.edKeyword)

        // Cleared first, so the toast read next can only come from this search.
        Screens.clearToast()
        keyword.setText("12")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入至少3个数字再搜索", Screens.toast())
        // The refused keyword never reaches the backend: there is no request to the fuzzy path.
        assertEquals(0, QueryScreens.count(app, "app/codeQuery/jewelry/fussy"))

        keyword.setText("A00")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val body = QueryScreens.request(app, "app/codeQuery/jewelry/fussy")
        // The accepted keyword is sent as proCode, starting from page 1.
        assertEquals("A00", body.getString("proCode"))
        assertEquals(1, body.getInt("pageNum"))
        val goods = list.findViewById<RecyclerView>(R.id.rvGoods)
        Screens.waitUntil("the goods") { "足金手镯" in QueryScreens.rows(goods) }

        goods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only the started intent is checked; it carries the tapped goods' proCode as the barcode
        // extra.
        val started = Screens.started(JewelryDetailsActivity::class.java)
        assertEquals("A0001", started.getStringExtra("barcode"))
    }

    @Test
    fun anOrnamentBarcodeTypedByHandOpensTheOrnamentDetail() {
        val ornament = """{"proCode":"P100","proName":"水晶手链","shopName":"一号店","picList":["a.jpg","b.jpg"],
            "largeCategory":"手链","count":"2","weight":"5.5"}"""
        val scan = QueryScreens.open(app, NewJewelBarCodeQueryActivity::class.java,
            mapOf("jop-wx-web/codeQuery/accessory" to ornament)) { showJewelryBarcodeQuery(1) }
        // Mode 1 shows a different title from mode 0.
        assertEquals("条码查询", scan.findViewById<TextView>(com.tordatro.table.R.id.tvTitle).text.toString())
        scan.findViewById<android.view.View>(R.id.ll_activity_jewel_barcode_query_barcode).performClick()
        val input = Screens.follow(JewelBarCodeQueryInputActivity::class.java)

        input.findViewById<EditText>(R.id.edInput).setText("P100")
        // The confirm button sends the typed text as proCode to the accessory path.
        input.findViewById<android.view.View>(R.id.tv_activity_jewel_barcode_query_input_ok).performClick()
        val detail = Screens.follow(AccessoryBarcodeQueryDetailActivity::class.java)
        assertEquals("P100", QueryScreens.request(app, "jop-wx-web/codeQuery/accessory").getString("proCode"))
        assertEquals("水晶手链", detail.findViewById<TextView>(R.id.tv_activity_jewel_barcode_query_detail_name).text.toString())
        assertEquals("2", detail.findViewById<TextView>(R.id.tv_rv_activity_jewel_barcode_query_detail_pic_index_count).text.toString())
    }
}
