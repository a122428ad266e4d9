/*
 * Converts dp to whole pixels, rounding to the nearest pixel.
 */
package com.fenvinix.store.refund.util;

import android.content.Context;

public class Util {

    /**
     * dp 转为像素（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
