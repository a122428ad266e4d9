// Stand-in for Umeng's vivo push channel (not served; registers with the vendor's push service on
// its phones): no vendor service here, so nothing is registered.
package org.android.agoo.vivo;

public class VivoRegister {
    private VivoRegister() {
    }

    public static void register(android.content.Context context) {
    }
}
