/*
 * Holds one shared Gson instance, which the toJson extension reuses on every call.
 */
package com.elmeren.engine.util

import com.google.gson.Gson

class JsonUtils {
    companion object {
        val gson: Gson = Gson()
    }
}
