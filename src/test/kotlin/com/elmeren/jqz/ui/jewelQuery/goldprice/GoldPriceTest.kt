/*
 * Opens the gold price editor from Main in read mode (data 0) or maintain mode (data 2), with the
 * sale prices answered and the sale save path answering null. Sale and recycle prices share one
 * expandable list: each store is a group and each price row is a child with editable fields. In
 * maintain mode a footer button opens a confirm dialog, and its OK sends the edited rows in
 * paramJson. Switching to recycle loads and saves through separate paths.
 */
package com.elmeren.jqz.ui.jewelQuery.goldprice

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens
import com.elmeren.jqz.ui.jewelQuery.QueryScreens.STORES
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Gold price: read the prices per distributor; maintain them and save. */
@RunWith(RobolectricTestRunner::class)
class GoldPriceTest {

    @get:Rule
    val app = AppRule()

    /**
     * One store with one price row; the different price, recoverPrice and workPrice values let
     * each test tell the sale field from the recycle field.
     */
    private val prices = """[{"shopName":"一号店","dataList":[{"category":"足金","brand":"金福","modify":"张三",
        "modifyDay":1714521600000,"price":500.0,"recoverPrice":450.0,"workPrice":12.0}]}]"""

    /**
     * data is the second argument of editGoldPrice; the tests use 0 to read and 2 to maintain.
     */
    private fun open(data: Int) = QueryScreens.open(app, EditGoldPriceActivity::class.java, mapOf(
        "jop-wx-web/onlineQuery/store" to STORES,
        "jop-wx-web/wxGoldMannager/getGoldSaleInfo" to prices,
        "jop-wx-web/wxGoldMannager/updateSaleGold" to "null")) { editGoldPrice(0, data) }

    @Test
    fun theSalePricesOfEachDistributorShow() {
        val screen = open(0)
        QueryScreens.request(app, "jop-wx-web/wxGoldMannager/getGoldSaleInfo")
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_edit_gold_price)
        Screens.waitUntil("the prices") { "足金" in QueryScreens.rows(list) }
        assertTrue(QueryScreens.rows(list).toString(), "一号店" in QueryScreens.rows(list))
        // The price double is shown as text with its decimal, 500.0.
        assertEquals("500.0", list.findViewById<EditText>(R.id.et_view_expand_child_edit_gold_price_price).text.toString())
        // Reading is not maintaining: no save button.
        assertTrue(list.findViewById<View>(R.id.ll_view_expand_footer_edit_gold_price).visibility != View.VISIBLE)
    }

    @Test
    fun aMaintainedPriceIsSavedForThatDistributor() {
        val screen = open(2)
        QueryScreens.request(app, "jop-wx-web/wxGoldMannager/getGoldSaleInfo")
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_edit_gold_price)
        Screens.waitUntil("the prices") { "足金" in QueryScreens.rows(list) }
        list.findViewById<EditText>(R.id.et_view_expand_child_edit_gold_price_price).setText("520")
        list.findViewById<EditText>(R.id.et_view_expand_child_edit_gold_price_work_price).setText("15")
        // The footer button only opens the confirm dialog; nothing is sent until the dialog's OK
        // is clicked.
        list.findViewById<View>(R.id.tv_view_expand_footer_edit_gold_price).performClick()
        // Cleared between the footer click and the confirm, so the awaited toast can only come
        // from the save.
        Screens.clearToast()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_activity_edit_gold_price_dialog_ok).performClick()

        // The edited row is sent as the first element of the paramJson array, with its prices as
        // numbers.
        val row = QueryScreens.request(app, "jop-wx-web/wxGoldMannager/updateSaleGold").getJSONArray("paramJson").getJSONObject(0)
        assertEquals("足金", row.getString("category"))
        assertEquals(520.0, row.getDouble("price"), 0.001)
        assertEquals(15.0, row.getDouble("workPrice"), 0.001)
        Screens.waitUntil("the saved message") { Screens.toast() == "本次修改成功！" }
    }

    @Test
    fun theRecyclePriceIsMaintainedApartFromTheSalePrice() {
        // The recycle paths are answered up front because open only answers the sale paths.
        app.backend.answer("jop-wx-web/wxGoldMannager/getGoldReciveInfo", app.ok(prices))
        app.backend.answer("jop-wx-web/wxGoldMannager/updateReciveGold", app.ok("null"))
        val screen = open(2)
        QueryScreens.request(app, "jop-wx-web/wxGoldMannager/getGoldSaleInfo")
        // Checking the recycle option fetches the recycle prices into the same list.
        screen.findViewById<RadioButton>(R.id.rb_activity_edit_gold_price_recycle).isChecked = true
        QueryScreens.request(app, "jop-wx-web/wxGoldMannager/getGoldReciveInfo")
        val list = screen.findViewById<RecyclerView>(R.id.rv_activity_edit_gold_price)
        Screens.waitUntil("the recycle prices") { "足金" in QueryScreens.rows(list) }
        val price = list.findViewById<EditText>(R.id.et_view_expand_child_edit_gold_price_price)
        // In recycle mode the price field shows recoverPrice, 450.0, instead of the sale price.
        assertEquals("450.0", price.text.toString())
        price.setText("430")
        list.findViewById<View>(R.id.tv_view_expand_footer_edit_gold_price).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_activity_edit_gold_price_dialog_ok).performClick()

        val row = QueryScreens.request(app, "jop-wx-web/wxGoldMannager/updateReciveGold").getJSONArray("paramJson").getJSONObject(0)
        assertEquals(430.0, row.getDouble("recoverPrice"), 0.001)
        // The row's sale price, 500, is sent unchanged next to the edited recoverPrice, and
        // nothing is sent to the sale save path.
        assertEquals(500.0, row.getDouble("price"), 0.001)
        assertEquals(0, QueryScreens.count(app, "jop-wx-web/wxGoldMannager/updateSaleGold"))
    }
}
