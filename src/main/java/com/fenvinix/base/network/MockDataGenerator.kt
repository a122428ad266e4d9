/*
 * Exposes a JVM-static method that ignores its string argument and returns an empty string.
 */
package com.fenvinix.base.network

import kotlin.jvm.JvmStatic

class MockDataGenerator {

    companion object {

        @JvmStatic
        fun getMockDataFromJsonFile(json: String): String {
            return ""
        }
    }
}
