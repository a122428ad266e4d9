// Stand-in for RollViewPager (com.jude, not served): dp to px.
package com.jude.rollviewpager;

import android.content.Context;

public class Util {
    private Util() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
