/*
 * Exercises the three content tabs of MainActivity through their views. These are Home's banner
 * carousel, function grid with badges and news marquee; Platform's editable common-function group;
 * and the News list with paging and refresh. Each test starts Main through MainScreen with canned
 * backend answers, then polls views, because fragments, lists and requests fill in asynchronously.
 * The helpers home, item, platform, group and names find views by the text they show or by their
 * tag. A test therefore names functions by label or by code rather than by position.
 */
package com.elmeren.jqz.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.home.MainScreen.shown
import com.elmeren.jqz.ui.home.MainScreen.tap
import com.elmeren.jqz.ui.jewelQuery.stockquery.StockQueryActivity
import com.elmeren.jqz.ui.web.WebActivity
import com.elmeren.jqz.ui.web.WebTransparentActivity
import com.fenvinix.base.entity.home.BannerDataBean
import com.fenvinix.store.home.platform.FUNCTIONS_HOME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What Main's Home, Platform and News tabs show, and where their taps lead. */
@RunWith(RobolectricTestRunner::class)
class HomeContentTest {

    @get:Rule
    val app = AppRule()

    private fun home(main: MainActivity): View {
        // The Home fragment may not be visible yet right after Main starts, so this waits before
        // reading its view.
        Screens.waitUntil("the home tab") { main.shown(HomeFragment::class.java) != null }
        return main.shown(HomeFragment::class.java)!!.requireView()
    }

    /** The item of [list] showing [label] (its own text or a child's). */
    private fun item(list: RecyclerView, label: String): View {
        var found: View? = null
        // A lambda, so each poll reads the rows laid out at that moment; only attached children
        // are searched, not every adapter item.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // found is set inside the poll as a side effect. On timeout, the error lists every visible
        // row's texts and the adapter's item count, to show what was there instead.
        if (!Screens.waitFor { rows().firstOrNull { label in Screens.texts(it) }.also { found = it } != null }) {
            throw AssertionError("no \"$label\" among the rows ${rows().map { Screens.texts(it) }} (${list.adapter?.itemCount} items)")
        }
        return found!!
    }

    @Test
    fun theBannerOpensItsPageAndTheGridOpensThePermittedFunctions() {
        val banner = """[{"thumb":"http://img.example/b.png","type":1,"title":"新品上市","url":"http://www.example.com/new"},
            {"thumb":"http://img.example/c.png","type":2,"title":"库存","url":"stock_query"}]"""
        // Main is started, the banners are awaited in LitePal, and only then is Main restarted, so
        // the carousel checked below is the one built after they were saved.
        MainScreen.start(app, banner = banner)
        Screens.waitUntil("the saved banners") { LitePal.findAll(BannerDataBean::class.java).isNotEmpty() }
        val main = MainScreen.restart(app)
        // The carousel holds a RecyclerView inside; Screens.find digs it out of the
        // cb_fragment_home view.
        val pages = Screens.find(home(main).findViewById(R.id.cb_fragment_home), RecyclerView::class.java)!!
        Screens.waitUntil("the banner page") { pages.childCount > 0 }

        // The type 1 banner opens its url in WebActivity with its title; the type 2 banner's url
        // is a function code, here stock_query.
        pages.getChildAt(0).performClick()
        val web = Screens.started(WebActivity::class.java)
        assertEquals("新品上市", web.getStringExtra("webTitle"))
        assertEquals("http://www.example.com/new", web.getStringExtra("url"))
        // Moves the carousel's ViewPager2 to page 1 without animation, so its view holder exists
        // before it is clicked.
        Screens.find(home(main).findViewById(R.id.cb_fragment_home), ViewPager2::class.java)!!.setCurrentItem(1, false)
        Screens.waitUntil("the function's banner") { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screens.started(StockQueryActivity::class.java)

        val grid = home(main).findViewById<RecyclerView>(R.id.rvFunction)
        item(grid, "库存查询").performClick()
        Screens.started(StockQueryActivity::class.java)
        Screens.clearToast()
        // sale_query is among the saved icons but not in PERMISSIONS, so tapping it gives the
        // not-enabled toast instead of opening anything.
        item(grid, "销售查询").performClick()
        Screens.waitUntil("the refusal") { Screens.toast() == "您还没有开通相关服务哦" }
    }

    @Test
    fun theGridsBadgesCountTheUnconfirmedOrdersAndTheUnreadMessagesWhenHomeIsShownAgain() {
        app.logIn()
        // Only csrOrder and memberManagement are permitted and saved, so the grid holds just those
        // two.
        MainScreen.answerStart(app, permissions = """[{"otherCode":"csrOrder"},{"otherCode":"memberManagement"}]""",
            icons = """["csrOrder","memberManagement"]""")
        app.backend.answer("app/wholesale/order/queryOrderQuantity", app.ok("3"))
        app.backend.answer("app/notify/queryUnreadCount", app.ok("150"))
        // A controller is built directly, not through MainScreen.start, so the test can drive the
        // lifecycle itself.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val grid = home(controller.get()).findViewById<RecyclerView>(R.id.rvFunction)
        item(grid, "云展厅订单")
        // The first showing of Home does not ask for the unread count.
        assertNull(app.backend.lastRequest("app/notify/queryUnreadCount"))

        // Stopping and restarting shows Home again, and the badges are expected then. 3 orders
        // shows as is, while 150 unread is capped as 99+.
        controller.pause().stop().restart().start().resume()
        Screens.waitUntil("the badges") { "3" in Screens.texts(item(grid, "云展厅订单")) && "99+" in Screens.texts(item(grid, "微销宝")) }
    }

    @Test
    fun theNewsMarqueeAndListShowTheNewsAndOpenIt() {
        val main = MainScreen.start(app)
        val marquee = home(main).findViewById<View>(R.id.mv_fragment_home_news)
        Screens.waitUntil("the marquee") { "金价快讯" in Screens.texts(marquee) }

        item(home(main).findViewById(R.id.rv_fragment_home_news), "金价快讯").performClick()
        val page = Screens.started(WebTransparentActivity::class.java)
        assertEquals("金价快讯", page.getStringExtra("key"))
        // The news page address carries the record's id, 11 for the first record of NEWS_PAGE_1.
        assertTrue(page.getStringExtra("data")!!.endsWith("company-web/news/queryNewsInfoById?id=11"))
    }

    private fun platform(main: MainActivity) = main.shown(PlatformFragment::class.java)!!.requireView()

    /** The functions of the platform's group [group], in order. */
    private fun group(main: MainActivity, group: Int): RecyclerView {
        val groups = platform(main).findViewById<RecyclerView>(R.id.rvPlatform)
        Screens.waitUntil("group $group") { groups.findViewHolderForAdapterPosition(group) != null }
        // Each group row holds its own RecyclerView of functions. Group 0 is the common functions,
        // and group 1 holds cash_query.
        return groups.findViewHolderForAdapterPosition(group)!!.itemView.findViewById(R.id.rv_item_fragment_platform_title)
    }

    /**
     * Rows carry their function code as the view tag, so this lists codes, not labels.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).tag as String }

    @Test
    fun platformEditsTheCommonFunctionsAndHomeShowsTheSavedOrder() {
        // Answered up front, because tapping Save posts the new order.
        app.backend.answer("app/home/editHomeIconSort", app.ok())
        val main = MainScreen.start(app)
        main.tap(R.id.btnApplication)
        Screens.waitUntil("the platform") { main.shown(PlatformFragment::class.java) != null }
        Screens.waitUntil("the groups") { FUNCTIONS_HOME in Screens.texts(platform(main)) }

        platform(main).findViewById<View>(R.id.tvEdit).performClick()
        item(group(main, 1), "收银查询").performClick()
        // In edit mode, tapping a function from another group appends it to group 0; tapping one
        // already in group 0 removes it.
        Screens.waitUntil("the added function") { names(group(main, 0)) == listOf("sale_query", "stock_query", "cash_query") }
        item(group(main, 0), "销售查询").performClick()
        Screens.waitUntil("the removed function") { names(group(main, 0)) == listOf("stock_query", "cash_query") }
        platform(main).findViewById<View>(R.id.tvSave).performClick()

        Screens.waitUntil("the saved order") { app.backend.lastRequest("app/home/editHomeIconSort") != null }
        // The order is sent as the codes joined by commas in the sort form field.
        assertEquals("stock_query,cash_query", app.backend.lastRequest("app/home/editHomeIconSort").form()["sort"])
        main.tap(R.id.btnHome)
        val grid = home(main).findViewById<RecyclerView>(R.id.rvFunction)
        // Home's grid then shows the two saved functions in order, followed by one fixed last
        // entry.
        Screens.waitUntil("home's new order") { Screens.texts(grid) == listOf("库存查询", "收银查询", "更多") }
    }

    @Test
    fun cancellingAnEditLeavesTheCommonFunctionsAsTheyWere() {
        val main = MainScreen.start(app)
        main.tap(R.id.btnApplication)
        Screens.waitUntil("the platform") { main.shown(PlatformFragment::class.java) != null }

        platform(main).findViewById<View>(R.id.tvEdit).performClick()
        item(group(main, 1), "收银查询").performClick()
        Screens.waitUntil("the added function") { names(group(main, 0)).size == 3 }
        platform(main).findViewById<View>(R.id.tvCancel).performClick()

        // Cancel restores the order from ICONS and sends nothing to the backend.
        Screens.waitUntil("the old functions") { names(group(main, 0)) == listOf("sale_query", "stock_query") }
        assertNull(app.backend.lastRequest("app/home/editHomeIconSort"))
    }

    @Test
    fun theNewsTabLoadsRefreshesPagesAndOpensANewsPage() {
        val main = MainScreen.start(app)
        main.tap(R.id.btnExplore)
        Screens.waitUntil("the news tab") { main.shown(NewsFragment::class.java) != null }
        val news = main.shown(NewsFragment::class.java)!!.requireView()
        val list = news.findViewById<RecyclerView>(R.id.rv_layout_fragment_news)
        val refresh = news.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.sv_layout_fragment_news)
        // NEWS_PAGE_1 holds two records with totalPage 2, so loading more is still possible.
        Screens.waitUntil("page 1") { list.adapter?.itemCount == 2 }

        // Page 2 is the last page, with one record, so the list then holds three.
        app.backend.answer("company-web/news/queryNewsInfoPage",
            app.ok("""{"records":[{"id":"13","title":"门店活动","creteTime":"2024-05-03"}],"curPage":2,"totalPage":2}"""))
        // autoLoadMore and autoRefresh return false while the layout cannot start them, so they
        // are retried until one returns true.
        Screens.waitUntil("the load to start") { refresh.autoLoadMore() }
        Screens.waitUntil("page 2") { list.adapter?.itemCount == 3 }
        assertTrue(app.backend.lastRequest("company-web/news/queryNewsInfoPage").body.contains("\"curPage\":2"))

        app.backend.answer("company-web/news/queryNewsInfoPage", app.ok(MainScreen.NEWS_PAGE_1))
        Screens.waitUntil("the refresh to start") { refresh.autoRefresh() }
        // A refresh asks for curPage 1 again and replaces the three records with the two, rather
        // than adding to them.
        Screens.waitUntil("page 1 again") { list.adapter?.itemCount == 2 && app.backend.lastRequest("company-web/news/queryNewsInfoPage").body.contains("\"curPage\":1") }

        item(list, "金价快讯").performClick()
        assertEquals("金价快讯", Screens.started(WebTransparentActivity::class.java).getStringExtra("key"))
    }
}
