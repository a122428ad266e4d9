// Stand-in for LitePal (not served): the Application that keeps the context LitePal stores with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /**
     * Null here before construction; LitePal throws.
     */
    public static Context getContext() {
        return sContext;
    }
}
