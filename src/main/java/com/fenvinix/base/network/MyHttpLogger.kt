/*
 * Splits a raw HTTP log message into lines and pretty-prints only the lines that look like JSON
 * through Timber debug logging, dropping all other lines. log drives the flow: isJson screens each
 * line by its first character, and getFormattedJsonString re-parses it with org.json and
 * re-serializes it with a two-space indent, returning a fixed text on empty or malformed input.
 */
package com.fenvinix.base.network

import java.io.BufferedReader
import java.io.IOException
import java.io.StringReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class MyHttpLogger {
    companion object {
        private const val JSON_INDENT = 2

        @JvmStatic
        @Throws(IOException::class)
        fun log(message: String) {
            val reader = BufferedReader(StringReader(message))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // A line qualifies only if it starts with { or [ with no leading whitespace, so an
                // indented JSON line is skipped here even though the formatter would trim it.
                if (isJson(line)) {
                    if (line != null) {
                        Timber.d("%s", getFormattedJsonString(line!!))
                    }
                }
            }
        }

        @JvmStatic
        fun getFormattedJsonString(json: String): String {
            if (json.isEmpty()) {
                return "Empty/Null json content"
            }
            return try {
                // Trimming drops every leading and trailing character up to and including a space,
                // control characters included, before the first-character check.
                val jsonString = json.trim { it <= ' ' }
                if (jsonString.startsWith("{")) {
                    val jsonObject = JSONObject(jsonString)
                    val message = jsonObject.toString(JSON_INDENT)
                    "" + message
                } else if (jsonString.startsWith("[")) {
                    val jsonArray = JSONArray(jsonString)
                    val message = jsonArray.toString(JSON_INDENT)
                    "" + message
                } else {
                    "Invalid Json"
                }
            } catch (e: JSONException) {
                Timber.e("Invalid Json")
                "Invalid Json"
            }
        }

        @JvmStatic
        fun isJson(str: String?): Boolean {
            return if (str == null) {
                false
            } else str.startsWith("{") || str.startsWith("[")
        }

    }
}
