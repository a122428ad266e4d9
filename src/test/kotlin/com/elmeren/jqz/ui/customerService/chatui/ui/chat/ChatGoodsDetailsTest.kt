/*
 * Opens the chat goods-details screen through its ARouter route with a barcode, answers or fails
 * the logProductinfo query, and checks the fields shown, the code sent and the retry path that
 * queries again.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A goods card sent in a chat opens the goods' details (ARouter /chat/goodsDetails). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ChatGoodsDetailsTest {

    @get:Rule
    val app = AppRule()

    /**
     * The goodsImage extra is passed empty, so only the barcode drives the query.
     */
    private fun open(barcode: String): ChatGoodsDetailsActivity {
        ARouter.getInstance().build("/chat/goodsDetails").withString("barcode", barcode).withString("goodsImage", "").navigation(Screens.app)
        return Screens.follow(ChatGoodsDetailsActivity::class.java)
    }

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun theGoodsDetailsComeFromTheBackend() {
        app.logIn()
        app.backend.answer("chat-web/bChat/logProductinfo", app.ok("""{"cide":"B1001","productName":"足金手镯","jewelryBrand":"样例珠宝",
            "credentials":"NGTC-1","netWeight":21.5,"goldWeight":20.8,"price":5288}"""))
        val goods = open("B1001")
        Screens.waitUntil("the goods") { goods.findViewById<TextView>(R.id.tvGoodsName).text.toString() == "足金手镯" }
        // The barcode goes to the backend as "code".
        assertEquals("B1001", JSONObject(app.backend.lastRequest("chat-web/bChat/logProductinfo")!!.body).getString("code"))
        assertEquals(View.VISIBLE, goods.findViewById<View>(R.id.main).visibility)
        // Maps each laid-out row's title to its value, so fields are checked by label rather than
        // by position.
        val info = goods.findViewById<RecyclerView>(R.id.rvGoodsInfo).rows()
            .associate { it.findViewById<TextView>(R.id.tvTitle).text.toString() to it.findViewById<TextView>(R.id.tvValue).text.toString() }
        assertEquals("样例珠宝", info["首饰品牌"])
        // The panel shows the first rows; the weight row lies further down the list.
        val all = (goods.findViewById<RecyclerView>(R.id.rvGoodsInfo).adapter as JewelryDetailsItemAdapter).data.associate { it.title to it.value }
        // netWeight 21.5 is shown with a "g" appended, as "21.5g".
        assertEquals("21.5g", all["总件重"])
        assertEquals("NGTC-1", info["证书编号"])
    }

    @Test
    fun aFailedQueryShowsTheRetryViewAndAsksAgain() {
        app.logIn()
        // An answer with code 1 and null data makes the query fail.
        app.backend.answer("chat-web/bChat/logProductinfo", """{"code":1,"msg":"商品不存在","data":null}""")
        val goods = open("B404")
        Screens.waitUntil("the retry view") { goods.findViewById<View>(R.id.warning).visibility == View.VISIBLE }
        // The count is taken before the click, so the wait afterwards sees only a request made by
        // the retry.
        val asked = app.backend.requests().count { it.path.endsWith("logProductinfo") }
        goods.findViewById<View>(R.id.warning).performClick()
        Screens.waitUntil("asked again") { app.backend.requests().count { it.path.endsWith("logProductinfo") } > asked }
        // While the query keeps failing, the details panel stays hidden.
        assertTrue(goods.findViewById<View>(R.id.main).visibility != View.VISIBLE)
    }
}
