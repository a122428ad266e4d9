/*
 * Eager singleton that keeps a context for image code; getContext returns null until init1 has
 * run.
 */
package com.fenvinix.base.tools;

import android.content.Context;

/**
 * Image helper singleton; holds the application context for image work.
 */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();
    private Context context;

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    public void init1(Context context) {
        // The application context is kept where there is one, so the singleton does not hold on to
        // an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
