/*
 * Converts dp to pixels, rounding half up (10 dp at density 2.75 gives 27.5 + 0.5 = 28), and reads
 * the screen width in pixels from the display metrics.
 */
package com.fenvinix.base.tools;

import android.content.Context;

public class ScreenUtils {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
