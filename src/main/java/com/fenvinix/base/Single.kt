/*
 * Holds shared session and settings values, most read from SharedPreferences through SPUtils with
 * AppContextUtils.getContext(), so AppContextUtils must be initialized before any getter runs. One
 * instance is reached through get(); init copies stored values into fields, but the companyKey,
 * token, ticket and accountId getters reread SharedPreferences on every access and overwrite the
 * field. The query maps are parsed from stored JSON with one shared Gson, and the companion adds
 * JSON helpers and the base URL from the first LitePal config row. Image URLs come from a
 * ParamCallBack set by the caller.
 */
package com.fenvinix.base

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.config.ParamCallBack
import com.fenvinix.base.entity.JqzBaseConfig
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import java.lang.reflect.Type
import org.litepal.LitePal

class Single {
    /**
     * The getter reloads stored "companyKey" into the field on each read, so a value set through
     * the setter is replaced at the next read; token, ticket and accountId behave the same way.
     */
    var companyKey: String = ""
        get() {
            field = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
            return field
        }
        set(companyKey) {
            field = companyKey
        }
    var token: String = ""
        get() {
            field = SPUtils.getString(AppContextUtils.getContext(), "token", "")
            return field
        }
        set(token) {
            field = token
        }
    var ticket: String? = ""
        get() {
            field = SPUtils.getString(AppContextUtils.getContext(), "ticket", "")
            return field
        }
        /**
         * With a private setter, outside code changes the ticket only through the stored "ticket"
         * value.
         */
        private set(ticket) {
            field = ticket
        }
    /**
     * The renamed JVM getter avoids a signature clash with the explicit getAccountId() below.
     */
    @get:JvmName("accountIdValue")
    var accountId: String? = ""
        get() {
            field = SPUtils.getString(AppContextUtils.getContext(), "accountId", "")
            // Throws NullPointerException if SPUtils yields null.
            if (field == null) {
                throw NullPointerException()
            }
            return field
        }
        set(accountId) {
            field = accountId
        }
    /**
     * Set only by init, to "jmpSelect".
     */
    var appCode: String = ""
    var isJewelry = false

    /**
     * 判断是否是饰品
     */
    var isOrnaments = false
    private var bigType: Map<String, String>? = null

    /**
     * Cache for queryMap; once it holds a non-empty map, queryMap returns it without reading
     * SharedPreferences.
     */
    var bigType2: Map<String, String>? = null

    /**
     * 判断是否能修改退货日期
     */
    var isRefundDay = false
        private set
    private var callBack: ParamCallBack? = null

    private var search_day = -1
    val searchDay: Int get() = search_day

    fun setBigType(bigType: Map<String, String>?) {
        this@Single.bigType = bigType
    }

    /**
     * Overload for a HashMap argument; it stores the same field as the Map version.
     */
    fun setBigType(bigType: HashMap<String, String>) {
        this@Single.bigType = bigType
    }

    /**
     * BaseApplication calls this from onCreate right after AppContextUtils.init, which it needs.
     */
    fun init() {
        ticket = SPUtils.getString(AppContextUtils.getContext(), "ticket", "")
        companyKey = SPUtils.getString(AppContextUtils.getContext(), "companyKey", "")
        accountId = SPUtils.getString(AppContextUtils.getContext(), "accountId", "")
        appCode = "jmpSelect"
        token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
    }

    /**
     * Read fresh on each access, like jmpId below; "" when unset.
     */
    val salerId: String
        get() = SPUtils.getString(AppContextUtils.getContext(), "salerID", "")
    val jmpId: String
        get() = SPUtils.getString(AppContextUtils.getContext(), "jmpUserId", "")

    fun isManager(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "isManager", "")
    }

    fun salerWxQrcode(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "salerWxQrcode", "")
    }

    fun getJopLoginName(): String {
        return SPUtils.getString(AppContextUtils.getContext(), "user_jop_id_default", "")
    }

    // Property forms of the getters, as many callers read them.

    @get:JvmName("jopLoginNameValue")
    val jopLoginName: String get() = getJopLoginName()

    /**
     * JvmName renames keep these property getters from clashing with getJopLoginName() and
     * getImageUrl().
     */
    @get:JvmName("imageUrlValue")
    val imageUrl: String get() = getImageUrl()

    fun getAccountId(): String? = accountId

    /**
     * True only when the stored value is exactly "1"; a missing value defaults to "0".
     */
    val isAdmin: Boolean
        get() = "1" == SPUtils.getString(AppContextUtils.getContext(), "isAdmin", "0")

    /**
     * Case-insensitive, so "Y" or "y" enable it and null or any other text disables it.
     */
    fun setRefundDay(allowModifyShopSaleRefundDate: String?) {
        isRefundDay = "Y".equals(allowModifyShopSaleRefundDate, ignoreCase = true)
    }

    /**
     * Parsed anew from stored "big_type_xa2" JSON on every access, with no cache.
     */
    private val queryMap2: Map<String, String>
        get() {
            val big_type_xa2 = SPUtils.getString(AppContextUtils.getContext(), "big_type_xa2", "")
            val type: Type = object : TypeToken<Map<String?, String?>?>() {}.type
            return gson.fromJson(big_type_xa2, type)
        }
    /**
     * A non-empty bigType2 is returned as is; otherwise the stored "querySettings" JSON is parsed
     * into bigType2, replacing even a set but empty map.
     */
    val queryMap: Map<String, String>?
        get() {
            if (bigType2 != null && !bigType2!!.isEmpty()) {
                return bigType2
            }
            val querySettings = SPUtils.getString(AppContextUtils.getContext(), "querySettings", "")
            val type: Type = object : TypeToken<Map<String?, String?>?>() {}.type
            bigType2 = gson.fromJson(querySettings, type)
            return bigType2
        }

    /**
     * A null or empty bigType is refilled from queryMap2, so after setBigType(emptyMap()) the
     * stored JSON is parsed again on each call while the result stays empty.
     */
    fun getBigType(): Map<String, String>? {
        if (bigType != null) {
            if (bigType!!.isEmpty()) {
                bigType = queryMap2
            }
        } else {
            bigType = queryMap2
        }
        return bigType
    }

    fun getImageUrl(): String {
        // Empty string when no callback is set or its imageUrl is null.
        return callBack?.imageUrl ?: ""
    }

    fun setParamCallBack(callBack: ParamCallBack?) {
        this@Single.callBack = callBack
    }

    /**
     * The object is initialized on first access, giving one Gson shared by the instance and the
     * companion helpers.
     */
    private object GsonHolder {
        val INSTANCE = Gson()
    }

    private val gson: Gson
        private get() = GsonHolder.INSTANCE

    companion object {
        /**
         * Public and writable, so callers can replace the instance that get() returns.
         */
        var mSingle: Single = Single()

        @JvmStatic
        fun get(): Single {
            return mSingle
        }

        /**
         * Queries the first JqzBaseConfig row on every read; with no row or a null base_url it
         * returns the fixed default.
         */
        @JvmStatic
        val baseUrl: String
            get() {
                val first = LitePal.findFirst(
                    JqzBaseConfig::class.java
                )
                if (first != null) {
                    val baseUrl = first.base_url
                    if (baseUrl != null) {
                        return baseUrl
                    }
                }
                return "http://api.shop.example/"
            }

        @JvmStatic
        fun toJson(src: Any?): String {
            return GsonHolder.INSTANCE.toJson(src)
        }

        /**
         * Only JsonSyntaxException is logged and turned into null; other exceptions propagate.
         */
        fun <T> fromJson(src: String?, clazz: Class<T>): T? {
            try {
                return GsonHolder.INSTANCE.fromJson(src, clazz)
            } catch (e: JsonSyntaxException) {
                MyLogger.e("JsonSyntaxException: " + e.message)
            }

            return null
        }

        @JvmStatic
        fun <T> fromJson(src: String?, clazz: Type): T? {
            return try {
                GsonHolder.INSTANCE.fromJson(src, clazz)
            } catch (e: JsonSyntaxException) {
                MyLogger.e("JsonSyntaxException: " + e.message)
                null
            }

        }
    }
}
