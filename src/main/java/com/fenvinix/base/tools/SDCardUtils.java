/*
 * True only when external storage is mounted with read and write access.
 */
package com.fenvinix.base.tools;

import android.os.Environment;

public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
