/*
 * AUTO means connected without a known Wi-Fi or cellular type, and NONE means no network remains.
 */
package com.elmeren.engine.util

enum class NetType {
    AUTO, WIFI, CELLULAR, NONE
}
