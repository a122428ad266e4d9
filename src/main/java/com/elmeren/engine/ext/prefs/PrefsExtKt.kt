/*
 * Opens a named private SharedPreferences file, using SP_NAME_DEFAULT when no name is passed.
 */
package com.elmeren.engine.ext.prefs

import android.content.Context
import android.content.SharedPreferences

const val SP_NAME_DEFAULT = "jqz_sp"

/**
 * 获取SharePreferences
 * */
fun Context.sharedPreferences(spName: String = SP_NAME_DEFAULT): SharedPreferences {
    return this.getSharedPreferences(spName, Context.MODE_PRIVATE)
}
