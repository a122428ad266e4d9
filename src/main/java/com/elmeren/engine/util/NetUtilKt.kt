/*
 * Registers the shared MyNetworkCallback with ConnectivityManager and reads its state as an
 * availability flag.
 */
package com.elmeren.engine.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

private const val TAG = "onCapabilitiesChanged"

/**
 * Reads the shared callback, not the receiver, and a null state before any callback counts as
 * available.
 */
val Context.isNetworkAvailable: Boolean
    get() = MyNetworkCallback.instance.networkState != NetType.NONE

fun Context.networkCallbackInstance(): MyNetworkCallback = MyNetworkCallback.instance

fun registerNetworkCallback(context: Context) {
    val callBack = MyNetworkCallback.instance
    val builder = NetworkRequest.Builder()
    val request = builder.build()
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .registerNetworkCallback(request, callBack)
}
