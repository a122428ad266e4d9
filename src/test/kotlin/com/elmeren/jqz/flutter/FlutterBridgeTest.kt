/*
 * Drives the app's Flutter bridge from the Dart end of the FlutterBoost engine's messenger. ask
 * makes method calls on the flutter-call-native channel and collects the app's reply. A handler on
 * the native-call-flutter channel records the events the app pushes out. openPage sends
 * FlutterBoost's openPage call, and Screens then reports which native activity was started with
 * which extras. AppRule resets the app and backend for each test, and logIn supplies the account
 * whose values the answers are checked against.
 */
package com.elmeren.jqz.flutter

import com.elmeren.jqz.testing.AppRule
import com.elmeren.jqz.ui.Screens
import com.elmeren.jqz.ui.memberManagement.fans.details.FanDetailsActivity
import com.elmeren.jqz.ui.memberManagement.memberDetails.MemberDetailsActivity
import com.elmeren.jqz.ui.memberManagement.systemNotice.SystemNoticeActivity
import com.fenvinix.base.Single
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.store.data.repo.Repository
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Flutter pages talk to the app through the stand-in engine that the app's initBoost starts:
 * the Dart end of its messenger stands in for the Dart code.
 */
@RunWith(RobolectricTestRunner::class)
class FlutterBridgeTest {

    @get:Rule
    val app = AppRule()

    /**
     * Re-read on every use, so it always follows the engine that is current at that moment.
     */
    private val dart: BinaryMessenger get() = FlutterBoost.instance().engineProvider().dartExecutor.dartSide

    /** What the app answers the Dart end's call of [method]; "not implemented" answers NOT_IMPLEMENTED. */
    private fun ask(method: String, arguments: Any? = null): Any? {
        // NO_ANSWER tells "no reply yet" apart from success(null); ask returns whatever the
        // callback has set by the time invokeMethod returns.
        var answer: Any? = NO_ANSWER
        MethodChannel(dart, CHANNEL_FLUTTER_CALL_NATIVE).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            override fun notImplemented() {
                answer = NOT_IMPLEMENTED
            }
        })
        return answer
    }

    @Test
    fun flutterAsksTheAppForUserInfoMainUrlHeadersAndPermissions() {
        app.logIn()

        assertEquals(Repository.getUserInfoData(), ask(METHOD_GET_USER_INFO))
        // The second call also shows that the user info is a non-empty string, not just equal to
        // an empty repository value.
        assertFalse((ask(METHOD_GET_USER_INFO) as String).isEmpty())
        assertEquals(Single.baseUrl, ask(METHOD_GET_MAIN_URL))
        // These values are the ticket, companyKey and accountId of AppRule.ACCOUNT, which logIn
        // saved.
        assertEquals(
            mapOf("ticket" to "test-ticket", "companyKey" to "C001", "accountId" to "A001"),
            ask(METHOD_GET_REQUEST_HEADER)
        )
        assertEquals(Single.toJson(Repository.memberManagementPermissions), ask(METHOD_GET_MEMBER_MANAGEMENT_PERMISSIONS))
        assertEquals(mapOf("autoSystem" to false, "localTheme" to 0), ask(METHOD_GET_NATIVE_THEME))
        // An unknown method is answered with notImplemented, which ask turns into NOT_IMPLEMENTED.
        assertEquals(NOT_IMPLEMENTED, ask("noSuchMethod"))
    }

    @Test
    fun nativeEventsReachTheFlutterPagesThatListen() {
        val events = mutableListOf<Any?>()
        // Records every message the app sends to the Dart end on the native-call-flutter channel.
        dart.setMessageHandler(CHANNEL_NATIVE_CALL_FLUTTER) { message, _ -> events.add(message) }

        // Before a page listens, an event has nowhere to go.
        METHOD_REFRESH_MEMBER_LIST.invokeFlutterMethod()
        // The listen call registers a page. After it, the notification arrives as a map of name
        // and data, and the earlier refresh event is absent from the list.
        dart.send(CHANNEL_NATIVE_CALL_FLUTTER, MethodCall("listen", null), null)
        METHOD_RECEIVED_NOTIFICATION.invokeFlutterMethod("{\"chat\":\"1\"}")

        assertEquals(listOf(mapOf("name" to METHOD_RECEIVED_NOTIFICATION, "data" to "{\"chat\":\"1\"}")), events)
    }

    private fun openPage(url: String, params: Map<String, Any?>) {
        // Sends the same openPage call FlutterBoost's Dart side makes, with the route in url and
        // its arguments in urlParams; the null callback means no reply is awaited.
        MethodChannel(dart, FlutterBoostPlugin.CHANNEL).invokeMethod("openPage", mapOf("url" to url, "urlParams" to params), null)
    }

    @Test
    fun flutterbusRoutesOpenTheNativeScreensWithTheirParameters() {
        // The nested memberInfo map becomes the MemberListLiteBean parcelable under the "data"
        // extra.
        openPage(FLUTTER_URL_MEMBER_DETAILS, mapOf("memberInfo" to mapOf("memberId" to "M9", "name" to "王女士")))
        val member = Screens.started(MemberDetailsActivity::class.java).getParcelableExtra<MemberListLiteBean>("data")!!
        assertEquals("M9", member.memberId)
        assertEquals("王女士", member.name)

        openPage(FLUTTER_URL_FAN_DETAILS, mapOf("fanId" to "F7"))
        assertEquals("F7", Screens.started(FanDetailsActivity::class.java).getStringExtra("fanId"))

        // The type and title are passed on under the member_sys_msg_type and member_sys_msg_title
        // extras.
        openPage(FLUTTER_URL_SYSTEM_MESSAGE_CONTENT, mapOf("sysMsgType" to "birthday", "sysMsgTitle" to "生日提醒"))
        val notice = Screens.started(SystemNoticeActivity::class.java)
        assertEquals("birthday", notice.getStringExtra("member_sys_msg_type"))
        assertEquals("生日提醒", notice.getStringExtra("member_sys_msg_title"))
    }

    @Test
    fun aRouteWithMissingParametersOpensNothing() {
        // A system message without a title, an empty fanId and an unknown route each start no
        // screen.
        openPage(FLUTTER_URL_SYSTEM_MESSAGE_CONTENT, mapOf("sysMsgType" to "birthday"))
        openPage(FLUTTER_URL_FAN_DETAILS, mapOf("fanId" to ""))
        openPage("flutterbus://noSuchPage", emptyMap())
        // With a predicate that is never true, waitFor waits the full 300 ms, which gives any late
        // start time to show up.
        Screens.waitFor(300) { false }
        assertEquals(emptyList<String>(), Screens.startedNames())
    }

    private companion object {
        /**
         * Plain objects compared by identity, so neither can equal a real answer.
         */
        val NO_ANSWER = Any()
        val NOT_IMPLEMENTED = Any()
    }
}
