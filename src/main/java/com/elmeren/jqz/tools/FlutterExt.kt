/*
 * Helpers for starting screens from anywhere through the application context. The putExtra
 * overloads turn an Activity class into an Intent carrying one extra, and start adds
 * FLAG_ACTIVITY_NEW_TASK before launching it. The Flutter helpers build a FlutterBoost page
 * intent, start it from a given Context, or register a listener for events sent over the
 * FlutterBoost channel.
 */
package com.elmeren.jqz.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostPlugin
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Each overload returns the Intent from putExtra, so more extras can be chained before start().
 */
fun <T : Activity> KClass<T>.putExtra(name: String, value: ArrayList<*>) = Intent(
    AppContextUtils.getContext(),
    this.java
).putExtra(name, value)

fun <T : Activity> KClass<T>.putExtra(name: String, value: Parcelable) = Intent(
    AppContextUtils.getContext(),
    this.java
).putExtra(name, value)

fun <T : Activity> KClass<T>.putExtra(name: String, value: String) = Intent(
    AppContextUtils.getContext(),
    this.java
).putExtra(name, value)


fun <T : Activity> KClass<T>.putExtra(name: String, value: Int) = Intent(
    AppContextUtils.getContext(),
    this.java
).putExtra(name, value)

fun Intent.start() {
    // Starting an Activity from a non-Activity context requires this flag; without it,
    // startActivity throws.
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    AppContextUtils.getContext().startActivity(this)
}

/**
 * 启动该Activity
 */
@JvmName("startOf")
fun start(intent: Intent) = intent.start()

fun <T : Activity> KClass<T>.start() {
    Intent(
        AppContextUtils.getContext(),
        this.java
    ).start()
}

/**
 * 监听flutter返回的数据
 */
fun String.listen(action: (Map<*, *>) -> Unit) {
    // The listener is registered under the receiver string as the event name and is not removed
    // here, so each call adds another one.
    FlutterBoost.instance().channel().addEventListener(this, object : FlutterBoostPlugin.EventListener {
        override fun onEvent(name: String?, args: MutableMap<Any?, Any?>) {
            action(args as Map<*, *>)
        }
    })
}

fun String.getFlutterPageIntent(
    params: MutableMap<String, Any?>?
): Intent {
    MyLogger.e("getFlutterPageIntent---url: $this")
    // A null params becomes a new empty map; a map passed by the caller is changed in place by the
    // next line.
    val paramsInside = params ?: mutableMapOf()
    // Every page gets getNativeTheme set to "light", replacing any value the caller passed under
    // that key.
    paramsInside["getNativeTheme"] = "light"

    // Builds the intent for a new Flutter engine with an opaque background, created against the
    // application context.
    return BoostFlutterActivity.withNewEngine()
        .url(this)
        .params(paramsInside)
        .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
        .build(AppContextUtils.getContext())
}

/**
 * 这样就能直接在其他地方调用有Context的方法：startFlutterPage
 */
fun Context.startFlutterPage(url: String, params: MutableMap<String, Any?>? = null) {
    // Unlike Intent.start, this uses the receiver Context and adds no NEW_TASK flag.
    startActivity(url.getFlutterPageIntent(params))
}
