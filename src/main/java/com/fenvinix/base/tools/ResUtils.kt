/*
 * Looks up string resources through the application context, which AppContextUtils must already
 * hold.
 */
package com.fenvinix.base.tools

import com.fenvinix.base.tools.app.AppContextUtils

object ResUtils {
    fun getString(res: Int): String = AppContextUtils.getContext().getString(res)
}
