// Stand-in for Umeng's huawei push channel (not served; registers with the vendor's push service on
// its phones): no vendor service here, so nothing is registered.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(android.app.Application application) {
    }
}
