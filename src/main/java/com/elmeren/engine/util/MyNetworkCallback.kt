/*
 * Tracks connectivity as a NetType from ConnectivityManager callbacks and forwards changes to an
 * optional listener. onAvailable records the network and sets AUTO. onCapabilitiesChanged refines
 * validated networks to WIFI, CELLULAR or AUTO. onLost falls to NONE only once no recorded network
 * remains.
 */
package com.elmeren.engine.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import timber.log.Timber

class MyNetworkCallback(var listener: NetworkCallbackListener?) : ConnectivityManager.NetworkCallback() {

    companion object {
        /**
         * The shared instance starts with a null listener, so assign listener afterwards to
         * receive events.
         */
        val instance: MyNetworkCallback by lazy {
            MyNetworkCallback(null)
        }
    }

    /**
     * Stays null until the first callback arrives.
     */
    var networkState: NetType? = null

    private val connectedNetworks = mutableSetOf<Network>()


    /**
     * 网络状况改变时调用
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        // Unvalidated capability updates leave the state and the listener untouched.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {

            // Wi-Fi is tested before cellular, so a network reporting both counts as WIFI.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkState = NetType.WIFI
                listener?.onWifiConnect()
                Timber.tag("onCapabilitiesChanged").d("onCapabilitiesChanged: 网络类型为WiFi")
            } else {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    networkState = NetType.CELLULAR
                    listener?.onCellularConnect()
                    Timber.tag("onCapabilitiesChanged").d("onCapabilitiesChanged: 蜂窝网络")
                } else {
                    networkState = NetType.AUTO
                    listener?.onOtherConnect()
                    Timber.tag("onCapabilitiesChanged").d("onCapabilitiesChanged: 其他网络")
                }
            }
        }
    }

    /**
     * 网络连接中断时调用
     */
    override fun onLost(network: Network) {
        super.onLost(network)

        connectedNetworks.remove(network)
        // Example: Wi-Fi and cellular are both available and Wi-Fi is lost. Cellular remains, so
        // the state becomes AUTO and the listener hears nothing.
        if (connectedNetworks.isNotEmpty()) {
            networkState = NetType.AUTO
            return
        }
        networkState = NetType.NONE
        listener?.onLost()
        Timber.tag("onCapabilitiesChanged").d("onLost: 网络已断开")
    }

    /**
     * 网络连接时调用
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        connectedNetworks.add(network)

        networkState = NetType.AUTO
        listener?.onAvailable()
        Timber.tag("onCapabilitiesChanged").d("onAvailable: 网络已连接")
    }
}
