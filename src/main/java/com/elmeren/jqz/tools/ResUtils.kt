/*
 * Resolves a colour id against the context from AppContextUtils; ContextCompat picks the matching
 * platform call for the API level.
 */
package com.elmeren.jqz.tools

import androidx.core.content.ContextCompat
import com.fenvinix.base.tools.app.AppContextUtils

/** The app's resources by id. */
object ResUtils {
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(AppContextUtils.getContext(), colorRes)
}
