// Stand-in for Umeng's oppo push channel (not served; registers with the vendor's push service on
// its phones): no vendor service here, so nothing is registered.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
