/*
 * Detects the device maker by matching lower-cased manufacturer and brand strings against known
 * names; each check passes if any of its names matches either field.
 */
package com.fenvinix.base.tools;

import android.os.Build;

/**
 * Which phone maker's system the app runs on (for the vendor push channels).
 */
public class RomUtil {

    private static boolean maker(String... names) {
        // A null field becomes an empty string, which no name matches. Matching is by substring,
        // so a brand of "Redmi" lower-cased to "redmi" makes isMiui true.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return maker("xiaomi", "redmi");
    }

    public static boolean isEmui() {
        return maker("huawei", "honor");
    }

    public static boolean isOppo() {
        return maker("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return maker("vivo");
    }
}
