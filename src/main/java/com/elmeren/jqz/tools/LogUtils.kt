/*
 * Finds or creates the "log" folder under the app's external cache directory and deletes the files
 * in it. It also formats timestamps with shared month-day and hour-minute formatters.
 */
package com.elmeren.jqz.tools

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

val logFileTimeFormatter = SimpleDateFormat("MM-dd", Locale.CHINESE)
val logTimeFormatter = SimpleDateFormat("HH:mm", Locale.CHINESE)

suspend fun deleteLogs() {
    File(getLogDir().absolutePath).let {
        MyLogger.e("exists: ${it.exists()}")
        MyLogger.e("exists: ${it.absolutePath}")

        if (it.exists()) {
            // listFiles returns null if the directory can't be read, so nothing is deleted; a
            // non-empty subdirectory fails delete and logs false.
            it.listFiles()?.forEach {
                val result = it.delete()
                MyLogger.e("result: $result")
            }

        }
    }

}

fun getLogDir(): File {

    val file = File("${AppContextUtils.getContext().externalCacheDir?.absolutePath}/log")

    if (!file.exists()) {
        // mkdir creates only the last path segment and returns false if the parent is missing.
        file.mkdir()
    }
    return file

}

/**
 * Uses the month-day formatter, not the hour-minute one.
 */
fun getLogFormattedTime(): String = logFileTimeFormatter.format(System.currentTimeMillis())
