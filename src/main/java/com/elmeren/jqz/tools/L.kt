/*
 * isDebug reads BuildConfig.DEBUG on every access.
 */
package com.elmeren.jqz.tools

import com.elmeren.jqz.BuildConfig

/** Log switch: debug builds log. */
object L {
    val isDebug: Boolean get() = BuildConfig.DEBUG
}
