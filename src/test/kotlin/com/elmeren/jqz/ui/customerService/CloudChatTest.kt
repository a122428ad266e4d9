/*
 * Drives the customer-service screens under Robolectric, from the main menu into the chat main
 * screen and on to its tabs, the staff list, the served stores and the statistics detail. Each
 * test registers JSON answers on app.backend before the screen that asks for them opens, acts on
 * views, and then checks both what is shown and the bodies of the requests the screens sent. Waits
 * go through Screens.waitUntil because answers and list rows arrive later than the clicks that
 * cause them. The view helpers search only shown views, so views with the same id on pages that
 * are not visible are skipped.
 */
package com.elmeren.jqz.ui.customerService

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.customerService.statistics.StatisticsDetailActivity
import com.elmeren.jqz.ui.customerServiceList.CustomerServiceListActivity
import com.elmeren.jqz.ui.serviceStore.ServiceStoreListActivity
import com.elmeren.jqz.ui.system.MainMenu
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.data.repo.Repository
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** 微客服: the customer-service screens, from Main's menu (cloudCService). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CloudChatTest {

    @get:Rule
    val app = AppRule()

    /**
     * Every endpoint the main screen, its four tabs and the settings page call is answered first,
     * so the first requests already find their answers; the offline flag is saved before the menu
     * click, so the screen that opens sees it ("1" offline, "0" online).
     */
    private fun openChatMain(offline: Boolean = false): CloudChatMainActivity {
        with(app.backend) {
            answer("chat-web/bSet/getCustomerSerInfo", app.ok(ChatData.CUSTOMER_SERVICE))
            answer("chat-web/bChat/chatOnList", app.ok(ChatData.records(ChatData.WANG, ChatData.LI)))
            answer("chat-web/bSet/getCustomerStoresCount", app.ok("""{"services":3,"storeSize":2}"""))
            answer("chat-web/bChat/countLog", app.ok("""{"toDay":"5","history":"120","onlineService":"2","allService":"3"}"""))
            answer("chat-web/bSet/onLineSet", app.ok())
            answer("chat-web/bChat/setRemark", app.ok())
            // Each of the three people lists reports 25 entries, so a first page holds 20 rows and
            // loading more adds the last 5.
            for (list in listOf("memberList", "clueList", "customerList")) answer("chat-web/bChat/$list", ChatData.people(app, list, 25))
        }
        val main = MainMenu.start(app)
        Repository.getInstance().saveOfflineStatus(if (offline) "1" else "0")
        main.onClickFunction("cloudCService")
        return Screens.follow(CloudChatMainActivity::class.java)
    }

    /**
     * Gives null when no shown view in the window has the id, so a wait on it keeps going until
     * the tab's list appears.
     */
    private fun Activity.shownList(id: Int): RecyclerView? = window.decorView.shown(id).firstOrNull() as RecyclerView?

    private fun View.shown(id: Int): List<View> {
        // isShown is false when this view or any ancestor is not visible, so one check prunes the
        // whole hidden subtree.
        if (!isShown) return emptyList()
        val own = if (this.id == id) listOf(this) else emptyList()
        // Pre-order: the view itself comes before its descendants, and children are taken in index
        // order.
        return own + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).shown(id) } }.orEmpty())
    }

    /**
     * Only the rows currently laid out are children, not every adapter item; that is why the
     * member list is checked by adapter itemCount.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    /**
     * A row without a view of that id fails with a NullPointerException instead of giving an empty
     * text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theFourTabsAndGoingOnlineFromTheDialog() {
        val chat = openChatMain(offline = true)
        // The confirm button of the dialog that asks to go online (not of another dialog shown then).
        var confirm: View? = null
        Screens.waitUntil("the online dialog") {
            // Only showing dialogs whose texts contain "离线" count, so the confirm button of any
            // other dialog shown at the same time is never clicked; the latest match wins.
            confirm = ShadowDialog.getShownDialogs().filter { it.isShowing && Screens.texts(it.window!!.decorView).any { t -> "离线" in t } }
                .mapNotNull { it.findViewById<View>(R.id.tv_dialog_confirm_cancel_right) }.lastOrNull()
            confirm != null
        }
        confirm!!.performClick()
        Screens.waitUntil("online") { app.backend.lastRequest("chat-web/bSet/onLineSet") != null }
        // Going online sends isOnlineUser "0", and the kept status follows as "0".
        assertEquals("0", JSONObject(app.backend.lastRequest("chat-web/bSet/onLineSet")!!.body).getString("isOnlineUser"))
        Screens.waitUntil("the status kept") { Repository.getInstance().onlineStatus == "0" }

        // Each tab is recognised by its content: 2 conversations, 20 members (the first page of
        // 25), the toDay figure "5" first in statistics, and the settings view with the title
        // "设置".
        Screens.waitUntil("the conversations") { chat.shownList(R.id.rv_layout_cloud_chat_msg_list_talking)?.childCount == 2 }
        chat.findViewById<View>(R.id.ll_activity_cloud_chat_main_platform).performClick()
        Screens.waitUntil("the customers") { chat.shownList(R.id.rv_layout_cloud_chat_customer_list_member)?.adapter?.itemCount == 20 }
        chat.findViewById<View>(R.id.ll_activity_cloud_chat_main_total).performClick()
        Screens.waitUntil("the figures") { chat.shownList(R.id.rv_items)?.rows()?.firstOrNull()?.text(R.id.tv_item_fragment_weikefu_statistics_count) == "5" }
        chat.findViewById<View>(R.id.ll_activity_cloud_chat_main_mine).performClick()
        Screens.waitUntil("the settings") { chat.window.decorView.shown(R.id.tv_layout_fragment_cloud_chat_setting).isNotEmpty() }
        assertEquals("设置", chat.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theOpenConversationsWithUnreadCountsArePinnedUnpinnedAndOpened() {
        val chat = openChatMain()
        Screens.waitUntil("the conversations") { chat.shownList(R.id.rv_layout_cloud_chat_msg_list_talking)?.childCount == 2 }
        val rows = chat.shownList(R.id.rv_layout_cloud_chat_msg_list_talking)!!.rows()
        // Rows keep the order of chatOnList; WANG's notRead 3 shows "3" and its topState "1" shows
        // the unpin label, while LI's notRead 0 hides the count and its image message shows
        // "[图片]".
        assertEquals(listOf("王女士", "李先生"), rows.map { it.text(R.id.tv_item_cloud_chat_msg_talking_name) })
        assertEquals("3", rows[0].text(R.id.tv_item_cloud_chat_msg_talking_count))
        assertTrue(rows[1].findViewById<View>(R.id.tv_item_cloud_chat_msg_talking_count).visibility != View.VISIBLE)
        assertEquals("取消置顶", rows[0].text(R.id.tv_item_cloud_chat_msg_talking_top))
        assertEquals("[图片]", rows[1].text(R.id.tv_item_cloud_chat_msg_talking_content))

        // Pinning LI sends its openid with topState "1".
        rows[1].findViewById<View>(R.id.tv_item_cloud_chat_msg_talking_top).performClick()
        Screens.waitUntil("pinned") { app.backend.lastRequest("chat-web/bChat/setRemark") != null }
        with(JSONObject(app.backend.lastRequest("chat-web/bChat/setRemark")!!.body)) {
            assertEquals("oLi", getString("openid"))
            assertEquals("1", getString("topState"))
        }
        // At least two chatOnList requests means the list was fetched again after the pin.
        Screens.waitUntil("the list reloaded") { app.backend.requests().count { it.path.endsWith("chatOnList") } >= 2 }
        // The reload gets the same answer, so row 0 is still WANG, pinned with topState "1", and
        // its button unpins by sending "0".
        chat.shownList(R.id.rv_layout_cloud_chat_msg_list_talking)!!.rows()[0]
            .findViewById<View>(R.id.tv_item_cloud_chat_msg_talking_top).performClick()
        Screens.waitUntil("unpinned") { app.backend.lastRequest("chat-web/bChat/setRemark")!!.body.contains("\"topState\":\"0\"") }

        chat.shownList(R.id.rv_layout_cloud_chat_msg_list_talking)!!.rows()[0]
            .findViewById<View>(R.id.ll_item_cloud_chat_msg_talking_photo_item).performClick()
        // Opening a conversation starts ChatActivity with key "0" and the record itself as the
        // data extra.
        val open = Screens.started(ChatActivity::class.java)
        assertEquals("0", open.getStringExtra("key"))
        assertEquals("oWang", open.getParcelableExtra<MessageDataBean.DataBean.ChatRecordsBean>("data")!!.openId)
    }

    @Test
    fun theCustomersTabListsMembersCluesAndCustomersPagedAndStartsAChat() {
        val chat = openChatMain()
        chat.findViewById<View>(R.id.ll_activity_cloud_chat_main_platform).performClick()
        // Switching to the customers tab shows the member list first, with the 20 rows of page 1.
        Screens.waitUntil("the members") { chat.shownList(R.id.rv_layout_cloud_chat_customer_list_member)?.adapter?.itemCount == 20 }
        val tabs = chat.window.decorView.shown(R.id.tl_activity_cloud_chat_customer_home_tab).first() as TabLayout
        assertEquals(listOf("会员", "线索", "客户"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // autoLoadMore triggers the next page; 20 plus 5 rows make the 25, and the request asks
        // for pageNum 2.
        chat.window.decorView.shown(R.id.sr_layout_cloud_chat_customer_list_member).first().let { (it as SmartRefreshLayout).autoLoadMore() }
        Screens.waitUntil("page 2 of the members") { chat.shownList(R.id.rv_layout_cloud_chat_customer_list_member)!!.adapter!!.itemCount >= 25 }
        assertEquals(2, JSONObject(app.backend.lastRequest("chat-web/bChat/memberList")!!.body).getJSONObject("page").getInt("pageNum"))

        tabs.getTabAt(1)!!.select()
        // The clue list is waited for by its laid-out rows; the elvis turns a missing list into 0.
        Screens.waitUntil("the clues") { chat.shownList(R.id.rv_layout_cloud_chat_customer_list_resource)?.childCount ?: 0 > 0 }
        val clue = chat.shownList(R.id.rv_layout_cloud_chat_customer_list_resource)!!.rows()[0]
        // The row text is built from the name field, which ChatData sets to clueList0 for the
        // first entry.
        assertEquals("客户名：clueList0", clue.text(R.id.tv_item_cloud_chat_customer_msg_content))
        clue.performClick()
        val open = Screens.started(ChatActivity::class.java)
        // A chat started from a clue carries key "2" and the clue's openid.
        assertEquals("2", open.getStringExtra("key"))
        assertEquals("o-clueList0", open.getParcelableExtra<MessageDataBean.DataBean.ChatRecordsBean>("data")!!.openId)
    }

    @Test
    fun settingsShowMyProfileSwitchOnlineAndListMyStoresAndAStoresStaff() {
        val chat = openChatMain()
        // The settings tab has its page once the customer-service info has arrived.
        Screens.waitUntil("the settings page") { ReflectionHelpers.getField<Any?>(chat, "settingsFragment") != null }
        chat.findViewById<View>(R.id.ll_activity_cloud_chat_main_mine).performClick()
        Screens.waitUntil("the settings") { chat.window.decorView.shown(R.id.tv_layout_fragment_cloud_chat_setting).isNotEmpty() }
        // Nick and kfNum come from CUSTOMER_SERVICE, and the staff count "3人" from services 3 in
        // getCustomerStoresCount.
        assertEquals("小美", chat.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_setting).text.toString())
        assertEquals("工号：KF01", chat.findViewById<TextView>(R.id.tv_layout_fragment_cloud_chat_setting_no).text.toString())
        Screens.waitUntil("the staff count") { chat.findViewById<TextView>(R.id.tvCustomerServiceCount).text.toString() == "3人" }

        // Clearing earlier toasts keeps an old one from satisfying the wait for the offline toast.
        Screens.clearToast()
        // Checking the switch goes offline: the kept status becomes "1", the request carries
        // isOnlineUser "1" and the toast reads "你已离线".
        chat.findViewById<Switch>(R.id.switch_layout_fragment_cloud_chat_setting).isChecked = true
        Screens.waitUntil("offline") { Repository.getInstance().onlineStatus == "1" }
        assertEquals("1", JSONObject(app.backend.lastRequest("chat-web/bSet/onLineSet")!!.body).getString("isOnlineUser"))
        Screens.waitFor(1000) { Screens.toast() != null }
        assertEquals("你已离线", Screens.toast())

        // The staff list answer is registered only here, just before the button that opens the
        // list.
        app.backend.answer("chat-web/bSet/getCustomerStores", app.ok(
            """[{"nick":"小美","kfNum":"KF01","isOnlineUser":"0","createTime":1714521600000},{"nick":"小丽","kfNum":"KF02","isOnlineUser":"1"}]"""))
        chat.findViewById<View>(R.id.btnCustomerService).performClick()
        val staff = Screens.follow(CustomerServiceListActivity::class.java)
        Screens.waitUntil("the staff") { staff.findViewById<RecyclerView>(R.id.rvCustomerService).childCount == 2 }
        // shopName is "样例门店,二号店", and the staff screen both shows and requests only "样例门店", the
        // part before the comma.
        assertEquals("门店：样例门店", staff.findViewById<TextView>(R.id.tvStoreName).text.toString())
        assertEquals("样例门店", JSONObject(app.backend.lastRequest("chat-web/bSet/getCustomerStores")!!.body).getString("shopName"))
        val rows = staff.findViewById<RecyclerView>(R.id.rvCustomerService).rows()
        assertEquals("工号：KF02", rows[1].text(R.id.tvEmployeeNumber))
        // The two clerks have opposite isOnlineUser values, so exactly one status view is
        // selected.
        assertTrue(rows[0].findViewById<TextView>(R.id.tvOnlineStatus).isSelected xor rows[1].findViewById<TextView>(R.id.tvOnlineStatus).isSelected)
    }

    @Test
    fun aClerkSeesTheStoresTheyServe() {
        // Opens the served-store list by its ARouter path, without the chat main screen.
        app.logIn()
        app.backend.answer("chat-web/bSet/getCustomerServeStores", app.ok("""{"StoreSize":2,"shopNameList":["样例门店","二号店"]}"""))
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/customerService/serviceStoreList").navigation(Screens.app)
        val stores = Screens.follow(ServiceStoreListActivity::class.java)
        Screens.waitUntil("the stores") { stores.findViewById<RecyclerView>(R.id.rvStore).childCount == 2 }
        // The count comes from StoreSize 2, and the two rows from shopNameList.
        assertEquals("当前服务门店数量：2", stores.findViewById<TextView>(R.id.tvStoreCount).text.toString())
        // The request must carry accountId "A001" after app.logIn, as no other account is set up
        // here.
        assertEquals("A001", JSONObject(app.backend.lastRequest("chat-web/bSet/getCustomerServeStores")!!.body).getString("accountId"))
    }

    @Test
    fun statisticsShowTheCurrentFiguresAndTheHistoryWithItsChart() {
        val chat = openChatMain()
        chat.findViewById<View>(R.id.ll_activity_cloud_chat_main_total).performClick()
        // The four figures are expected in the order toDay, history, onlineService, allService,
        // giving "5", "120", "2", "3".
        Screens.waitUntil("the figures") { chat.shownList(R.id.rv_items)?.rows()?.map { it.text(R.id.tv_item_fragment_weikefu_statistics_count) } == listOf("5", "120", "2", "3") }

        // historyLog is answered before the detail screen opens, since that screen asks for it
        // when it starts.
        app.backend.answer("chat-web/bChat/historyLog", app.ok("""{"max":"9","min":"1","history":"120",
            "historyToDayMap":[{"createTime":"05-01","countNum":3},{"createTime":"05-02","countNum":9}],
            "historyToMonthMap":[{"createTime":"2024-04","countNum":40}],"historyToYearMap":[{"createTime":"2024","countNum":120}]}"""))
        chat.findViewById<View>(R.id.tv_detail).performClick()
        val history = Screens.follow(StatisticsDetailActivity::class.java)
        val rv = history.findViewById<RecyclerView>(R.id.rv_items)
        // The rows are waited for until the first one holds "9", so the assertion reads filled
        // rows; they show max, min and history: "9", "1", "120".
        Screens.waitUntil("the history figures") { rv.childCount == 3 && rv.rows()[0].text(R.id.tv_item_fragment_weikefu_statistics_detail_count) == "9" }
        assertEquals(listOf("9", "1", "120"), rv.rows().map { it.text(R.id.tv_item_fragment_weikefu_statistics_detail_count) })

        // The shadow records the last URL the WebView loaded, which is how the pushed chart data
        // is observed.
        val web = shadowOf(history.findViewById<WebView>(R.id.wv_statistics))
                // The chart page asset must define the ok function that the javascript: URLs call.
                assertTrue(Screens.app.assets.open("wkf-charts.html").reader().readText().contains("function ok("))
        // The chart page gets the day history when loaded, and the month history when asked for.
        history.findViewById<WebView>(R.id.wv_statistics).webViewClient.onPageFinished(history.findViewById(R.id.wv_statistics), "file:///android_asset/wkf-charts.html")
        // The day data arrives as a javascript:ok( URL; "05-02" from historyToDayMap shows that it
        // is the day history.
        Screens.waitUntil("the day chart") { web.lastLoadedUrl?.startsWith("javascript:ok(") == true && web.lastLoadedUrl!!.contains("05-02") }
        history.findViewById<View>(R.id.tv_statistics_type).performClick()
        // The latest dialog is the type picker the click opened; wheel item 1 is confirmed, and
        // afterwards the label reads "按月统计" and the chart gets "2024-04" from historyToMonthMap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).let { confirm ->
            (ShadowDialog.getLatestDialog().findViewById<com.contrarywind.view.WheelView>(R.id.wheelview)).currentItem = 1
            confirm.performClick()
        }
        Screens.waitUntil("the month chart") { web.lastLoadedUrl?.contains("2024-04") == true }
        assertEquals("按月统计", history.findViewById<TextView>(R.id.tv_statistics_type).text.toString())
    }
}
