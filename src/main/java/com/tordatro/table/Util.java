/*
 * Holds small layout helpers for the table: dp to pixels as a float, and text width measured with
 * a view's paint.
 */
package com.tordatro.table;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

public class Util {

    public static float dip2px(Resources resources, float dp) {
        // The 0.5 is added but the result stays a float, so 10 dp at density 2 gives 20.5; a
        // caller that casts to int gets rounding.
        return dp * resources.getDisplayMetrics().density + 0.5f;
    }

    public static float dip2px(Context context, float dp) {
        return dip2px(context.getResources(), dp);
    }

    /** Width in pixels of the text drawn with the text view's paint. */
    public static float measureTextViewWidth(TextView textView, String text) {
        // A null text measures 0 instead of reaching measureText.
        return text == null ? 0 : textView.getPaint().measureText(text);
    }
}
