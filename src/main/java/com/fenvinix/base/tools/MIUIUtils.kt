/*
 * Checks for the system by reading build.prop from the system root directory and looking for any
 * of three property keys; the file is read again on every isMIUI access.
 */
package com.fenvinix.base.tools

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

object MIUIUtils {
    private val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"
    private val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    private val KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage"

    val isMIUI: Boolean
        get() {
            val prop: Properties?
            val buildPropFile = File(Environment.getRootDirectory(), "build.prop")
            prop = Properties()
            try {
                prop.load(FileInputStream(buildPropFile))
            } catch (e: IOException) {
                e.printStackTrace()
                // An unreadable file counts as not detected.
                return false
            }

            // getProperty returns null for absent keys, so any one of the three keys being present
            // is enough for true.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null
        }
}
