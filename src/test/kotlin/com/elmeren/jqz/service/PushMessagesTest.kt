/*
 * Tests push handling through the Umeng PushAgent handlers that initUmeng installs. While the app
 * is in front, a custom message becomes a notification, a ChatNoticeEvent on EventBus and a badge
 * count; in the background it shows nothing. A notification click opens the details screen. An
 * offline push goes through MiPushActivity and OfflineMessageActivity to a screen chosen from the
 * permissions the backend returns. startPush must run after the app state for a test is set up,
 * because it installs the handlers and waits for the message service to bind.
 */
package com.elmeren.jqz.service

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.elmeren.jqz.MyApplication
import com.elmeren.jqz.push.MiPushActivity
import com.elmeren.jqz.push.OfflineMessageActivity
import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.tools.MyPreferences
import com.elmeren.jqz.tools.initUmeng
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.customerService.CloudChatMainActivity
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.jewelApp.saleauthorize.SaleAuthorizeDetailsActivity
import com.elmeren.jqz.ui.memberManagement.MemberManagementActivity
import com.elmeren.jqz.ui.system.MainMenu
import com.fenvinix.base.Single
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Push messages (the Umeng stand-in hands them over as the push service would) and the message service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PushMessagesTest {

    @get:Rule
    val app = AppRule()

    /**
     * The running application as recorded by Screens, cast to get at mService and initUmeng.
     */
    private val application get() = Screens.app as MyApplication

    /** The start after the privacy agreement: push set up, and the message service bound. */
    private fun startPush() {
        MyPreferences.getInstance(application).setAgreePrivacyAgreement(true)
        application.initUmeng()
        // The binder comes from AppRule.bindMessageService, which runs before each test.
        Screens.waitUntil("the service bound") { application.mService != null }
    }

    /**
     * Puts the given key and value in the extras, always with unreadcount 4, which the badge check
     * expects.
     */
    private fun message(key: String, value: String, text: String = "新消息") = UMessage().apply {
        this.text = text
        extra = mutableMapOf(key to value, "unreadcount" to "4")
    }

    /**
     * The notifications posted so far, read from Robolectric's shadow of the system
     * NotificationManager.
     */
    private fun notifications() = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Registered under the launcher authority, it records the badgenumber of each call. The counts
     * live in the companion object, so the test can read the values that the provider instance
     * saw; the other operations do nothing.
     */
    class Badges : ContentProvider() {
        override fun onCreate() = true
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            counts.add(extras!!.getInt("badgenumber"))
            return null
        }

        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            val counts = mutableListOf<Int>()
        }
    }

    @Test
    fun customMessagesReachTheServiceAndShowTheirNotificationWhileTheAppIsInFront() {
        // With a Huawei maker and brand, the badge is set through the launcher provider registered
        // below.
        ShadowBuild.setManufacturer("HUAWEI")
        ShadowBuild.setBrand("HUAWEI")
        Robolectric.setupContentProvider(Badges::class.java, "com.huawei.android.launcher.settings")
        Badges.counts.clear()
        val events = mutableListOf<ChatNoticeEvent>()
        // Collects ChatNoticeEvents posted on the default EventBus; it is unregistered at the end
        // of the test.
        val listener = object {
            @Subscribe
            fun on(event: ChatNoticeEvent) {
                events.add(event)
            }
        }
        EventBus.getDefault().register(listener)
        // Starting the main menu puts the app in the foreground, which is when notifications are
        // shown.
        MainMenu.start(app)
        startPush()
        val handler = PushAgent.getInstance(application).messageHandler

        // creatTime is the current time and chatNotReadCount is 3, the count the event is checked
        // for below.
        val chat = """{"msgId":"m9","msgType":"text","data":"在吗","openid":"oWang","creatTime":${System.currentTimeMillis()},"chatNotReadCount":3,"sysNotReadCount":1}"""
        handler.dealWithCustomMessage(application, message("chat", chat, "王女士：在吗"))
        Screens.waitUntil("the chat notification") { notifications().size == 1 }
        // android.text is the notification's main text, which comes from the message text.
        assertEquals("王女士：在吗", notifications()[0].extras.getString("android.text"))
        Screens.waitUntil("the chat notice") { events.isNotEmpty() }
        assertEquals(3, events[0].bNoticeMsgBean!!.chatNotReadCount)
        // The badge gets the unreadcount of 4 from the extras, not the chat's own count of 3.
        Screens.waitUntil("the badge") { Badges.counts == listOf(4) }
        // A notification's id is the second it is posted in; the next push comes in a later second.
        val second = System.currentTimeMillis() / 1000
        Screens.waitUntil("the next second") { System.currentTimeMillis() / 1000 > second }

        handler.dealWithCustomMessage(application, message("saleAuth", """{"billNo":"XS001"}""", "有一张销售单待授权"))
        Screens.waitUntil("the sale notification") { notifications().size == 2 }
        // The notification is found by its text rather than its position; its content intent opens
        // the sale details with billNo under "key".
        val open = shadowOf(notifications().first { it.extras.getString("android.text") == "有一张销售单待授权" }.contentIntent).savedIntent
        assertEquals(SaleAuthorizeDetailsActivity::class.java.name, open.component!!.className)
        assertEquals("XS001", open.getStringExtra("key"))
        EventBus.getDefault().unregister(listener)
    }

    @Test
    fun noNotificationWhileTheAppIsInTheBackground() {
        // Logged in but with no screen started, so the app is in the background.
        app.logIn()
        startPush()
        PushAgent.getInstance(application).messageHandler.dealWithCustomMessage(application,
            message("saleAuth", """{"billNo":"XS001"}"""))
        // Waits the full 500 ms, so a late notification would still be counted.
        Screens.waitFor(500) { false }
        assertEquals(0, notifications().size)
    }

    @Test
    fun aClickedSaleAuthorisationOpensItsDetails() {
        app.logIn()
        startPush()
        PushAgent.getInstance(application).notificationClickHandler.dealWithCustomAction(application,
            message("saleAuth", """{"billNo":"XS002"}"""))
        val open = Screens.started(SaleAuthorizeDetailsActivity::class.java)
        assertEquals("XS002", open.getStringExtra("key"))
        // A clicked notification also passes "0" under "data".
        assertEquals("0", open.getStringExtra("data"))
    }

    /**
     * Logs in and answers the permission request with the given list. The push, serialised to
     * JSON, is sent to MiPushActivity under "body". The OfflineMessageActivity that MiPushActivity
     * asks for is then started from the recorded intent. The name of the first screen that
     * activity starts is returned.
     */
    private fun offlinePush(extra: Map<String, String>, permissions: String): String {
        app.logIn()
        app.backend.answer("jop-wx-web/otherPermission/getOtherPermissions2", app.ok(permissions))
        val body = Single.toJson(UMessage().apply { text = "离线消息"; this.extra = extra.toMutableMap() })
        Robolectric.buildActivity(MiPushActivity::class.java, Intent(application, MiPushActivity::class.java).putExtra("body", body)).setup()
        val offline = Screens.started(OfflineMessageActivity::class.java)
        Screens.start(OfflineMessageActivity::class.java, offline)
        var next: String? = null
        // The predicate also stores the name it found, so the loop ends as soon as a screen has
        // started.
        Screens.waitUntil("the routed screen") { Screens.startedNames().firstOrNull()?.also { next = it } != null }
        return next!!
    }

    @Test
    fun anOfflineChatPushOpensTheCustomerServiceChat() {
        // With only the customer service permission, a chat push opens the cloud chat.
        assertEquals(CloudChatMainActivity::class.java.name, offlinePush(mapOf("chat" to "{}"), """[{"otherCode":"cloudCService"}]"""))
    }

    @Test
    fun anOfflineChatPushOpensMemberManagementWhereTheShopHasIt() {
        // When member management is also granted, a chat push opens member management instead.
        assertEquals(MemberManagementActivity::class.java.name,
            offlinePush(mapOf("chat" to "{}"), """[{"otherCode":"cloudCService"},{"otherCode":"memberManagement"}]"""))
    }

    @Test
    fun anyOtherOfflinePushOpensMain() {
        assertEquals(MainActivity::class.java.name, offlinePush(mapOf("uploadLog" to "1"), "[]"))
    }

    @Test
    fun mainsMemberManagementOpensTheFlutterPage() {
        // The salesperson check answers "1"; member management then opens the member_manager
        // Flutter page with the light theme in its parameters.
        app.backend.answer("app/user/isEffectiveSaler", app.ok("1"))
        MainMenu.start(app).onClickFunction("memberManagement")
        val page = Screens.started(BoostFlutterActivity::class.java)
        assertEquals("member_manager", page.getStringExtra(BoostFlutterActivity.EXTRA_URL))
        assertEquals("light", (page.getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS) as Map<*, *>)["getNativeTheme"])
    }
}
