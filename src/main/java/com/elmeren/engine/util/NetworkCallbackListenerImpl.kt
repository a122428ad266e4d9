/*
 * Shows a toast when connectivity is lost and again when it returns.
 */
package com.elmeren.engine.util

import com.elmeren.engine.ext.showToast

class NetworkCallbackListenerImpl : NetworkCallbackListener {

    private var isFirst = true

    override fun onWifiConnect() {}

    override fun onCellularConnect() {}

    override fun onLost() {
        isFirst = false
        "网络已断开".showToast()
    }

    override fun onAvailable() {
        // isFirst skips this toast on the first onAvailable, unless an earlier onLost has already
        // cleared it.
        if (!isFirst) "网络已连接".showToast()
        isFirst = false
    }

    override fun onOtherConnect() {}
}
