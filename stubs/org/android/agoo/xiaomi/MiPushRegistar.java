// Stand-in for Umeng's xiaomi push channel (not served; registers with the vendor's push service on
// its phones): no vendor service here, so nothing is registered.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
