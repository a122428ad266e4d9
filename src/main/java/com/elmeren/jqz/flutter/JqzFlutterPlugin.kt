/*
 * Bridges Flutter and native code over two channels that registerWith creates, so it must run with
 * the engine's messenger before either side works. Calls from Flutter reach onMethodCall, which
 * switches on the method name and replies with fixed theme values, JSON permission strings, user
 * info, the base URL or request header values, or posts an EventBus event; unknown names get
 * notImplemented. For the other direction, the stream handler stores Flutter's EventSink in the
 * companion, and invokeFlutterMethod pushes name and data maps through it.
 */
package com.elmeren.jqz.flutter

import android.util.Log
import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.ui.memberManagement.UpdateMemberBottomBarEvent
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.toJson
import com.fenvinix.store.data.repo.Repository
import com.fenvinix.store.query.salesQuery.ModelUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus

/**
 * 存久宝 flutter 插件
 * 第一个 channel 主要处理由 flutter 主动调用 Native 端的请求
 * 第二个 channel 主要处理由 Native 端主动调用 flutter 的请求
 */
class JqzFlutterPlugin : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        MyLogger.e("onMethodCall---arguments: ${call.toJson()}")
        when (call.method) {
            METHOD_UPDATE_MEMBER_MANAGEMENT_BOTTOM_NAVIGATION_BAR -> postUpdateMemberBottomBarEvent(call, result)

            // Constant reply: no native theme setting is read, and any arguments are ignored.
            METHOD_GET_NATIVE_THEME -> result.success(mapOf("autoSystem" to false, "localTheme" to 0))

            // The error is only logged locally; replying success with null still completes the
            // awaited call on the Flutter side.
            METHOD_UPLOAD_ERROR -> {
                Log.e(JqzFlutterPlugin::class.java.simpleName, "METHOD_UPLOAD_ERROR")
                result.success(null)
            }

            // Permissions are returned as JSON strings, so Flutter must decode them; the member
            // management permissions branch below does the same.
            METHOD_GET_FAN_PERMISSIONS -> result.success(ModelUtils.fansPermissions.toJson())

            METHOD_GET_USER_INFO -> result.success(Repository.getUserInfoData())

            METHOD_GET_MAIN_URL -> result.success(Single.baseUrl)

            METHOD_GET_MEMBER_MANAGEMENT_PERMISSIONS -> {
                MyLogger.e("memberManagementPermissions: ${Repository.memberManagementPermissions.toJson()}")
                result.success(Repository.memberManagementPermissions.toJson())
            }

            // Header values come from two repositories: ticket and companyKey from the store
            // Repository, accountId from the base one.
            METHOD_GET_REQUEST_HEADER -> result.success(
                mapOf(
                    "ticket" to Repository.ticket,
                    "companyKey" to Repository.companyKey,
                    "accountId" to com.fenvinix.base.repo.Repository.getAccountId()
                )
            )

            else -> result.notImplemented()
        }
    }

    private fun postUpdateMemberBottomBarEvent(call: MethodCall, result: MethodChannel.Result) {
        // Any argument that is not a Boolean, null included, posts the event with null instead of
        // failing the call.
        when (val arguments = call.arguments) {
            is Boolean -> EventBus.getDefault().post(UpdateMemberBottomBarEvent(arguments))
            else -> EventBus.getDefault().post(UpdateMemberBottomBarEvent(null))
        }
        result.success(null)
    }

    companion object {

        private var flutterCallNativeChannel: MethodChannel? = null

        private var nativeCallFlutterChannel: EventChannel? = null

        /**
         * Replaced on each onListen and null until Flutter first listens, so invokeFlutterMethod
         * sends nothing before then.
         */
        internal var eventSink: EventChannel.EventSink? = null

        /**
         * 提供针对 flutter 端的插件注册
         */
        fun registerWith(messenger: BinaryMessenger) {

            // flutter 主动调用 Native 端的通道
            flutterCallNativeChannel = MethodChannel(messenger, CHANNEL_FLUTTER_CALL_NATIVE)
            flutterCallNativeChannel?.setMethodCallHandler(JqzFlutterPlugin())

            // Native 主动调用 flutter 的通道
            nativeCallFlutterChannel = EventChannel(messenger, CHANNEL_NATIVE_CALL_FLUTTER)
            nativeCallFlutterChannel?.setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    eventSink = events
                }

                override fun onCancel(arguments: Any?) {}
            })
        }

        /**
         * Native 调用 flutter 端的统一入口
         */
        fun invokeFlutterMethod(function: String, args: String?) {
            // For example, ("member_list_refresh", null) sends {name: member_list_refresh, data:
            // null}.
            val params = mapOf("name" to function, "data" to args)
            MyLogger.e("invokeFlutterMethod: ${params.toJson()}")
            MyLogger.e("invokeFlutterMethod: $args")
            MyLogger.e("eventSink: $eventSink")
            runCatch { eventSink?.success(params) }
        }
    }
}
