/*
 * Events MyNetworkCallback forwards when a network appears, is typed or is lost.
 */
package com.elmeren.engine.util

interface NetworkCallbackListener {
    fun onWifiConnect()

    fun onCellularConnect()

    fun onLost()

    fun onAvailable()

    fun onOtherConnect()
}
