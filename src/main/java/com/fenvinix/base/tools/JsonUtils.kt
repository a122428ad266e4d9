/*
 * Builds OkHttp request bodies with a JSON media type from maps, strings or objects, serialising
 * them through the toJson extension. It also exposes the current token and ready-made bodies both
 * as properties and as matching getter functions. getJsonWithToken reads the token from SPUtils,
 * while tokenRequestBody and getToken read it from Single.get().
 */
package com.fenvinix.base.tools

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.tools.app.AppContextUtils
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody

object JsonUtils {
    @JvmStatic
    fun getJsonWithToken(map: MutableMap<String, Any>): RequestBody {
        val token =  SPUtils.getString(AppContextUtils.getContext(), "token", "")
        // Overwrites any token entry in the caller's own map, so the map is changed after the
        // call; a missing token is stored as an empty string.
        map["token"] = token
        val json = map.toJson()
        token.toJsonBody()
        var requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return  requestBody
    }

    @JvmStatic
    fun getJsonRequestBody(map: Map<String, String>): RequestBody {
        val data = map.toJson()
        return  FormBody.create(MediaType.parse("application/json; charset=utf-8"), data)
    }

    @JvmStatic
    fun getJsonRequestBody(json: String): RequestBody {
        return  FormBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    @JvmStatic
    fun getJsonRequestBody(entity: Any): RequestBody {
        val content = entity.toJson()
        return  FormBody.create(MediaType.parse("application/json; charset=utf-8"), content)
    }

    /**
     * The explicit JvmNames keep these property getters from clashing on the JVM with the
     * getToken-style functions below.
     */
    @JvmStatic
    @get:JvmName("tokenRequestBodyValue")
    val tokenRequestBody: RequestBody
        get() {
            val map = HashMap<String, Any>()
            // A HashMap<String, Any> does not fit the Map<String, String> overload, so this call
            // resolves to the Any overload.
            map["token"] = token
            return getJsonRequestBody(map)
        }

    @get:JvmName("tokenValue")
    val token: String
        get() = Single.get().token

    @get:JvmName("emptyJsonBodyValue")
    val emptyJsonBody: RequestBody
        get() = FormBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")

    // The same values as functions, as most callers read them.

    @JvmStatic
    fun getTokenRequestBody(): RequestBody = tokenRequestBody

    @JvmStatic
    fun getToken(): String = token

    @JvmStatic
    fun getEmptyJsonBody(): RequestBody = emptyJsonBody
}
