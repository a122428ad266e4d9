/*
 * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 28.
 */
package com.elmeren.jqz.tools

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
