/*
 * Robolectric tests for the clerk's wholesale order screens. They cover the order list with its
 * status tabs and paging, the order details, confirming or cancelling through
 * ChangeOrderStatusActivity, and an order's goods grouped by category, stock and price. page and
 * order build canned JSON for the fake backend, and lastBody parses the JSON body of the latest
 * request to a path. findViewsShown walks only visible views, so a list id that also exists in a
 * hidden tab or fragment is not picked up. The tall screen qualifier lets small pages lay out
 * every row, so counting children counts every item.
 */
package com.elmeren.jqz.ui.cloudExhibition

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList.ExhibitionGoodsListActivity
import com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList.ExhibitionInStockFragment
import com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails.ExhibitionOrderDetailsActivity
import com.elmeren.jqz.ui.cloudExhibition.exhibitionOrderDetails.changeOrderStatus.ChangeOrderStatusActivity
import com.elmeren.jqz.ui.system.MainMenu
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** 云展厅订单: the clerk's wholesale orders, from Main's menu (csrOrder). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ExhibitionOrdersTest {

    /**
     * The rule supplies the fake backend, ok() answers and logIn used by every test.
     */
    @get:Rule
    val app = AppRule()

    /**
     * total tells the screen how many orders exist in all, not how many are in this answer. For
     * example, page(21, two orders) claims 21 orders while returning two.
     */
    private fun page(total: Int, vararg orders: String) = app.ok("""{"list":[${orders.joinToString(",")}],"total":$total}""")

    /**
     * orderStatus is the only field that varies between orders. The test maps 0 to "待确认" and 3 to
     * "已完成".
     */
    private fun order(id: String, status: Int) =
        """{"orderId":"$id","orderStatus":$status,"total":2,"totalAmount":1200.5,"products":[{"productName":"足金戒指","productCount":2}]}"""

    private fun openOrders(): ExhibitionOrdersActivity {
        // This answer must be in place before the menu opens the list, because the list asks for
        // its orders as soon as it appears.
        app.backend.answer("app/wholesale/order/clerkOrderList", page(21, order("O1", 0), order("O2", 3)))
        return MainMenu.open(app, "csrOrder", ExhibitionOrdersActivity::class.java)
    }

    /**
     * Only laid-out children are counted, not the adapter's items, which is why the class asks for
     * a 2000dp-high screen.
     */
    private fun Activity.orderRows(): List<View> =
        supportList(R.id.rvOrder).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * first() throws if no visible list with that id exists yet. Code that runs before the list
     * appears uses supportListOrNull instead.
     */
    private fun Activity.supportList(id: Int): RecyclerView =
        window.decorView.findViewsShown(id).first() as RecyclerView

    /**
     * isShown is false when the view or any ancestor is not visible. Returning at that point skips
     * the whole subtree, so rows inside a hidden tab are never collected.
     */
    private fun View.findViewsShown(id: Int): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v.id == id) out.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(this)
        return out
    }

    /**
     * The !! throws when no request to the path has been recorded yet.
     */
    private fun lastBody(path: String) = JSONObject(app.backend.lastRequest(path)!!.body)

    @Test
    fun theTabsListOrdersByStatusPagedAndOpenOnesDetails() {
        val orders = openOrders()
        Screens.waitUntil("the orders") { orders.orderRows().size == 2 }
        // The first request asks for status "4" and clerk "S001", both nested under "data".
        assertEquals("4", lastBody("app/wholesale/order/clerkOrderList").getJSONObject("data").getString("orderStatus"))
        assertEquals("S001", lastBody("app/wholesale/order/clerkOrderList").getJSONObject("data").getString("clerkId"))
        assertEquals("待确认", orders.orderRows()[0].findViewById<TextView>(R.id.tvGoodsStatus).text.toString())
        assertEquals("已完成", orders.orderRows()[1].findViewById<TextView>(R.id.tvGoodsStatus).text.toString())

        // 21 orders are more than a page of 20: the next page comes on load-more.
        app.backend.answer("app/wholesale/order/clerkOrderList", page(21, order("O3", 2)))
        // Load-more is started on the refresh layout directly rather than by scrolling the list.
        orders.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        Screens.waitUntil("page 2") { orders.orderRows().size == 3 }
        // The load-more request asks for page 2, under "page" rather than "data".
        assertEquals(2, lastBody("app/wholesale/order/clerkOrderList").getJSONObject("page").getInt("pageNum"))

        app.backend.answer("app/wholesale/order/clerkOrderList", page(1, order("O1", 0)))
        orders.findViewById<TextView>(R.id.tvUnconfirmed).performClick()
        Screens.waitUntil("the unconfirmed tab") {
            // The wait checks the request body rather than the rows, because the rows from the
            // previous tab are still on screen until the new answer arrives.
            app.backend.lastRequest("app/wholesale/order/clerkOrderList")?.body?.contains("\"orderStatus\":\"0\"") == true
        }
        // The tapped tab is marked through isActivated.
        assertTrue(orders.findViewById<TextView>(R.id.tvUnconfirmed).isActivated)
        Screens.waitUntil("its order") { orders.orderRows().size == 1 }

        app.backend.answer("app/wholesale/order/orderDetails", app.ok(DETAILS))
        orders.orderRows()[0].performClick()
        val details = Screens.follow(ExhibitionOrderDetailsActivity::class.java)
        Screens.waitUntil("the details") { details.findViewById<TextView>(R.id.tvOrderer).text.toString() == "李经理" }
        // Details are asked for by query, carrying only the orderId.
        assertEquals("orderId=O1", app.backend.lastRequest("app/wholesale/order/orderDetails")!!.query)
        assertEquals("待确认", details.findViewById<TextView>(R.id.tvStatus).text.toString())
        // For an order with status 0 the confirm and cancel buttons are shown.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.rlButtons).visibility)
    }

    @Test
    fun anOrderIsConfirmedWithARemarkAndADistributorOrCancelledAndTheListsRefresh() {
        val orders = openOrders()
        Screens.waitUntil("the orders") { orders.orderRows().size == 2 }
        with(app.backend) {
            answer("app/wholesale/order/orderDetails", app.ok(DETAILS))
            // The first distributor has an empty nickname. Confirming the wheel's default entry
            // shows "北京分销" and sends that same name.
            answer("jop-wx-web/integral/qryScoreShopName", app.ok("""{"scoreShopList":[{"name":"北京分销","nickname":""},{"name":"sh","nickname":"上海分销"}]}"""))
            answer("app/wholesale/order/confirm", app.ok("1"))
        }
        orders.orderRows()[0].performClick()
        val details = Screens.follow(ExhibitionOrderDetailsActivity::class.java)
        Screens.waitUntil("the details") { details.findViewById<TextView>(R.id.tvOrderer).text.toString() == "李经理" }

        details.findViewById<View>(R.id.btnConfirm).performClick()
        val confirm = Screens.follow(ChangeOrderStatusActivity::class.java)
        confirm.findViewById<View>(R.id.btnDistributor).performClick()
        Screens.waitUntil("the distributors") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // No wheel item is set, so tv_confirm takes the wheel's default, the first entry.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("北京分销", confirm.findViewById<TextView>(R.id.tvDistributor).text.toString())
        confirm.findViewById<EditText>(R.id.edRemark).setText("周五前发货")
        // The number of list requests is taken before confirming, so the later wait can tell a
        // refresh from the earlier loads.
        val listRequests = app.backend.requests().count { it.path.endsWith("clerkOrderList") }
        confirm.findViewById<View>(R.id.tvConfirm).performClick()

        Screens.waitUntil("the order confirmed") { confirm.isFinishing }
        with(lastBody("app/wholesale/order/confirm")) {
            assertEquals("O1", getString("orderId"))
            // A confirm sends orderStatus 2, and a cancel sends -2 to the same confirm path.
            assertEquals(2, getInt("orderStatus"))
            assertEquals("周五前发货", getString("remark"))
            assertEquals("北京分销", getString("assignShopName"))
        }
        // Once the confirm is done, at least one more list request must follow.
        Screens.waitUntil("the lists refreshed") { app.backend.requests().count { it.path.endsWith("clerkOrderList") } > listRequests }

        // Only the confirm screen finished, so the details screen is still open for the cancel.
        details.findViewById<View>(R.id.btnCancel).performClick()
        val cancel = Screens.follow(ChangeOrderStatusActivity::class.java)
        // Cancelling hides the distributor picker, and the body then has no assignShopName key.
        assertEquals(View.GONE, cancel.findViewById<View>(R.id.btnDistributor).visibility)
        cancel.findViewById<EditText>(R.id.edRemark).setText("客户不要了")
        cancel.findViewById<View>(R.id.tvConfirm).performClick()
        Screens.waitUntil("the order cancelled") { cancel.isFinishing }
        with(lastBody("app/wholesale/order/confirm")) {
            assertEquals(-2, getInt("orderStatus"))
            assertEquals("客户不要了", getString("remark"))
            assertTrue(!has("assignShopName"))
        }
    }

    @Test
    fun aConfirmNeedsADistributorAndARemarkOfAtMostFiftyCharacters() {
        app.logIn()
        app.backend.answer("jop-wx-web/integral/qryScoreShopName", app.ok("""{"scoreShopList":[{"name":"北京分销"}]}"""))
        // The screen is started directly with extras "order" and "orderStatus" 2, which is the
        // confirm case.
        val confirm = Screens.start(ChangeOrderStatusActivity::class.java,
            android.content.Intent(Screens.app, ChangeOrderStatusActivity::class.java).putExtra("order", "O1").putExtra("orderStatus", 2))
        Screens.clearToast()
        confirm.findViewById<View>(R.id.tvConfirm).performClick()
        // waitFor only gives the toast time to appear; the assertEquals after it does the
        // checking.
        Screens.waitFor(1000) { Screens.toast() != null }
        assertEquals("请选择配货分销商", Screens.toast())

        confirm.findViewById<View>(R.id.btnDistributor).performClick()
        Screens.waitUntil("the distributors") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // 51 characters is one over the 50-character limit named in the toast.
        confirm.findViewById<EditText>(R.id.edRemark).setText("备".repeat(51))
        Screens.clearToast()
        confirm.findViewById<View>(R.id.tvConfirm).performClick()
        Screens.waitFor(1000) { Screens.toast() != null }
        assertEquals("备注最多只能输入 50 个字", Screens.toast())
        // Neither refusal may reach the backend.
        assertEquals(null, app.backend.lastRequest("app/wholesale/order/confirm"))
    }

    @Test
    fun aDistributorPickedAfterOneWithoutANameIsTheOneConfirmed() {
        app.logIn()
        // The first entry has no name. The test expects wheel index 1 to be "上海分销", so the
        // nameless entry must not take a slot. The wheel shows the nickname when one is set, and
        // the confirm sends the name "sh".
        app.backend.answer("jop-wx-web/integral/qryScoreShopName", app.ok("""{"scoreShopList":[{},{"name":"北京分销"},{"name":"sh","nickname":"上海分销"}]}"""))
        app.backend.answer("app/wholesale/order/confirm", app.ok("1"))
        val confirm = Screens.start(ChangeOrderStatusActivity::class.java,
            android.content.Intent(Screens.app, ChangeOrderStatusActivity::class.java).putExtra("order", "O1").putExtra("orderStatus", 2))
        confirm.findViewById<View>(R.id.btnDistributor).performClick()
        Screens.waitUntil("the distributors") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<com.contrarywind.view.WheelView>(R.id.wheelview).currentItem = 1
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("上海分销", confirm.findViewById<TextView>(R.id.tvDistributor).text.toString())
        confirm.findViewById<View>(R.id.tvConfirm).performClick()
        Screens.waitUntil("the order confirmed") { confirm.isFinishing }
        assertEquals("sh", lastBody("app/wholesale/order/confirm").getString("assignShopName"))
    }

    @Test
    fun anOrdersGoodsShowByCategoryStockAndPrice() {
        app.logIn()
        // Two of the three goods share the category "戒指", so the first category row must read "戒指"
        // with "2款". Only two category rows exist.
        app.backend.answer("app/wholesale/order/orderProductDetails", app.ok(
            """{"list":[{"productName":"足金戒指","largeCategory":"戒指","code":"B1","orderedPrice":1000,"productCount":1,"productStatus":1},
            {"productName":"足金手镯","largeCategory":"手镯","code":"B2","orderedPrice":2000,"productCount":1,"productStatus":0},
            {"productName":"钻石戒指","largeCategory":"戒指","code":"B3","orderedPrice":5000,"productCount":1,"productStatus":1}],"total":3}"""))
        val goods = Screens.start(ExhibitionGoodsListActivity::class.java,
            android.content.Intent(Screens.app, ExhibitionGoodsListActivity::class.java).putExtra("key", "O1"))
        // supportListOrNull is used because the category list may not be shown yet when the wait
        // starts.
        Screens.waitUntil("the categories") { goods.supportListOrNull(R.id.rvCategory)?.childCount == 2 }
        val categories = goods.supportList(R.id.rvCategory)
        assertEquals("戒指", categories.getChildAt(0).findViewById<TextView>(R.id.tvCategory).text.toString())
        assertEquals("2款", categories.getChildAt(0).findViewById<TextView>(R.id.tvGoodsCount).text.toString())
        assertEquals("O1", lastBody("app/wholesale/order/orderProductDetails").getJSONObject("data").getString("orderId"))

        goods.findViewById<View>(R.id.btnInStock).performClick()
        Screens.waitUntil("the in-stock goods") {
            // The in-stock button re-asks with stockStatus "Y".
            app.backend.lastRequest("app/wholesale/order/orderProductDetails")?.body?.contains("\"stockStatus\":\"Y\"") == true
        }

        goods.findViewById<View>(R.id.btnPrice).performClick()
        Screens.waitUntil("goods by price") {
            lastBody("app/wholesale/order/orderProductDetails").getJSONObject("data").optString("sort").isNotEmpty()
        }
        // No particular sort value is assumed. The second tap only has to send a non-empty sort
        // different from the first.
        val first = lastBody("app/wholesale/order/orderProductDetails").getJSONObject("data").getString("sort")
        goods.findViewById<View>(R.id.btnPrice).performClick()
        Screens.waitUntil("the other order") {
            lastBody("app/wholesale/order/orderProductDetails").getJSONObject("data").optString("sort").let { it.isNotEmpty() && it != first }
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun theInStockGoodsStayWhereTheyWereScrolledWhenTheNextPageLoads() {
        app.logIn()
        fun goods(range: IntRange) = range.joinToString(",") {
            """{"productName":"足金戒指$it","code":"B$it","orderedPrice":1000,"productCount":1,"productStatus":1}"""
        }
        // 20 goods with a total of 25 leaves a second page to load.
        app.backend.answer("app/wholesale/order/orderProductDetails", app.ok("""{"list":[${goods(1..20)}],"total":25}"""))
        val screen = Screens.start(ExhibitionGoodsListActivity::class.java,
            android.content.Intent(Screens.app, ExhibitionGoodsListActivity::class.java).putExtra("key", "O1"))
        screen.findViewById<View>(R.id.btnInStock).performClick()
        // The adapter count is used instead of childCount because not every row is laid out on
        // this shorter screen.
        Screens.waitUntil("the in-stock goods") { screen.supportListOrNull(R.id.rvGoods)?.adapter?.itemCount == 20 }
        val list = screen.supportList(R.id.rvGoods)
        val rows = list.layoutManager as LinearLayoutManager
        list.scrollToPosition(15)
        // scrollToPosition only takes effect on the next layout pass, so the test waits until no
        // layout is pending and the top row has moved.
        Screens.waitUntil("the scroll") { !list.isLayoutRequested && rows.findFirstVisibleItemPosition() > 0 }
        val first = rows.findFirstVisibleItemPosition()

        app.backend.answer("app/wholesale/order/orderProductDetails", app.ok("""{"list":[${goods(21..25)}],"total":25}"""))
        // single() fails unless exactly one in-stock fragment exists. Load-more is started on that
        // fragment's own refresh layout.
        screen.supportFragmentManager.fragments.filterIsInstance<ExhibitionInStockFragment>().single()
            .requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        Screens.waitUntil("page 2") { list.adapter!!.itemCount == 25 && !list.isLayoutRequested }
        // Appending page 2 must leave the first visible position where the scroll put it.
        assertEquals(first, rows.findFirstVisibleItemPosition())
    }

    /**
     * This returns null instead of throwing, for waits that run before the list is shown.
     */
    private fun Activity.supportListOrNull(id: Int): RecyclerView? =
        window.decorView.findViewsShown(id).firstOrNull() as RecyclerView?

    private companion object {
        // principal is what the details screen shows as the orderer. orderStatus 0 makes the
        // confirm and cancel buttons appear.
        const val DETAILS = """{"orderId":"O1","principal":"李经理","orderStatus":0,"customerPhone":"13900000000","customerName":"样例珠宝行",
            "total":2,"totalAmount":1200.5,"submitTime":"1714521600000","customerRemark":"加急","products":[{"productName":"足金戒指","productCount":2}]}"""
    }
}
