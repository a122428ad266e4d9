/*
 * Provides property delegates stored in SharedPreferences for int, long, float, boolean, string
 * set and string values. Each public function passes its typed getter and editor putter to one
 * private factory. The resulting delegate reads the store on every get and writes with apply on
 * every set.
 */
package com.elmeren.engine.util.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun SharedPreferences.int(key: String? = null, defValue: Int = 0) =
    delegate(key, defValue, SharedPreferences::getInt, SharedPreferences.Editor::putInt)

fun SharedPreferences.long(key: String? = null, defValue: Long = 0) =
    delegate(key, defValue, SharedPreferences::getLong, SharedPreferences.Editor::putLong)

fun SharedPreferences.float(key: String? = null, defValue: Float = 0f) =
    delegate(key, defValue, SharedPreferences::getFloat, SharedPreferences.Editor::putFloat)

fun SharedPreferences.boolean(key: String? = null, defValue: Boolean = false) =
    delegate(key, defValue, SharedPreferences::getBoolean, SharedPreferences.Editor::putBoolean)

fun SharedPreferences.stringSet(key: String? = null, defValue: Set<String> = emptySet()) =
    delegate(key, defValue, { k, d -> getStringSet(k, d) as Set<String> }, SharedPreferences.Editor::putStringSet)

fun SharedPreferences.string(key: String? = null, defValue: String = "") =
    delegate(key, defValue, { k, d -> getString(k, d) as String }, SharedPreferences.Editor::putString)

// Property delegate backed by the preferences; the property name is used when no key is given.
private fun <T> SharedPreferences.delegate(
    key: String? = null,
    defValue: T,
    getter: SharedPreferences.(String, T) -> T?,
    setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) = object : ReadWriteProperty<Any, T> {

    // With key null, a property named volume reads key "volume". The value is read fresh on each
    // access, and the !! depends on the getter returning non-null when it is given a default.
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        getter(key ?: property.name, defValue)!!

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Each assignment opens its own editor and applies only that one key, so several
        // assignments are not batched into one edit.
        edit().setter(key ?: property.name, value).apply()
    }
}
