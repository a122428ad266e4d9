/*
 * Static helpers over one SharedPreferences file, reached through the sharedPreferences extension.
 * When no context is given, they use the one held by JqzContextUtils, so those calls fail until
 * setContext has run. The typed getters read fixed account keys and return "" when a key is
 * absent. Writes go through apply, so they reach memory at once and disk in the background.
 */
package com.elmeren.engine.util

import android.content.Context
import android.content.SharedPreferences
import com.elmeren.engine.constant.DATA_KEY_ACCOUNT_ID
import com.elmeren.engine.constant.DATA_KEY_COMPANY_KEY
import com.elmeren.engine.constant.DATA_KEY_IS_MANAGER
import com.elmeren.engine.constant.DATA_KEY_MICRO_SERVICE_PERMISSION
import com.elmeren.engine.constant.DATA_KEY_PHONE
import com.elmeren.engine.constant.DATA_KEY_SALER_ID
import com.elmeren.engine.constant.DATA_KEY_TICKET
import com.elmeren.engine.constant.DATA_KEY_USER_INFO_DATA
import com.elmeren.engine.ext.prefs.sharedPreferences

/**
 * SharedPreferences 工具（文件 jqz_sp）
 */
class SPUtils {
    companion object {

        private fun sp(context: Context = JqzContextUtils.getContext()): SharedPreferences =
            context.sharedPreferences()

        fun getString(context: Context?, key: String, defValue: String?): String =
            sp(context ?: JqzContextUtils.getContext()).getString(key, defValue) ?: ""

        fun getString(key: String, defValue: String?): String = getString(null, key, defValue)

        fun putString(context: Context?, key: String, value: String?) {
            sp(context ?: JqzContextUtils.getContext()).edit().putString(key, value).apply()
        }

        fun putString(key: String, value: String?) = putString(null, key, value)

        fun getBoolean(key: String, defValue: Boolean): Boolean = sp().getBoolean(key, defValue)

        fun putBoolean(key: String, value: Boolean) {
            sp().edit().putBoolean(key, value).apply()
        }

        fun putInt(context: Context?, key: String, value: Int?) {
            // A null value is stored as 0.
            sp(context ?: JqzContextUtils.getContext()).edit().putInt(key, value ?: 0).apply()
        }

        /**
         * 按 value 的类型保存
         */
        fun put(context: Context?, key: String, value: Any?) {
            val editor = sp(context ?: JqzContextUtils.getContext()).edit()
            when (value) {
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value?.toString())
            }
            editor.apply()
        }

        /**
         * 按默认值的类型读取
         */
        fun get(context: Context?, key: String, defValue: Any): Any {
            val sp = sp(context ?: JqzContextUtils.getContext())
            // The default's type picks the getter, so it must match the stored type or the
            // platform getter throws ClassCastException. Any other default is read as a string:
            // with a default of 1.5 and no stored value, the result is the String "1.5", not a
            // Double.
            return when (defValue) {
                is Int -> sp.getInt(key, defValue)
                is Boolean -> sp.getBoolean(key, defValue)
                is Float -> sp.getFloat(key, defValue)
                is Long -> sp.getLong(key, defValue)
                else -> sp.getString(key, defValue.toString()) ?: defValue
            }
        }

        fun getTicket(): String = getString(DATA_KEY_TICKET, "")

        fun getCompanyKey(): String = getString(DATA_KEY_COMPANY_KEY, "")

        /**
         * JvmName gives Java callers companyKeyValue, because the property's default getter name
         * would clash with getCompanyKey(); the same holds for phone and isManager below.
         */
        @get:JvmName("companyKeyValue")
        val companyKey: String get() = getCompanyKey()

        fun getAccountId(): String = getString(DATA_KEY_ACCOUNT_ID, "")

        fun getUserInfoData(): String = getString(DATA_KEY_USER_INFO_DATA, "")

        fun getSalerId(): String = getString(DATA_KEY_SALER_ID, "")

        /** 销售员类型，1 店长 */
        fun getSalerType(): String = getString(DATA_KEY_IS_MANAGER, "")

        fun getPhone(): String = getString(DATA_KEY_PHONE, "")

        @get:JvmName("phoneValue")
        val phone: String get() = getPhone()

        /**
         * Only the exact string "1" counts; an absent key reads "" and gives false.
         */
        fun isManager(): Boolean = getSalerType() == "1"

        @get:JvmName("isManagerValue")
        val isManager: Boolean get() = isManager()

        /**
         * Stored as an Int: only a stored 1 enables it, and an absent key reads 0.
         */
        fun isMicroServiceEnabled(): Boolean =
            sp().getInt(DATA_KEY_MICRO_SERVICE_PERMISSION, 0) == 1
    }
}

/**
 * 读取 SharedPreferences 中的字符串，没有时为 ""
 */
fun getString(key: String): String = SPUtils.getString(key, "")
