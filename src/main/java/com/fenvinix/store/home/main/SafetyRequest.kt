/*
 * Runs a suspending request and turns any ordinary exception into a null result after logging it
 * and posting it to Bugly.
 */
package com.fenvinix.store.home.main

import com.fenvinix.base.tools.MyLogger
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CancellationException

/**
 * Runs a request block of the main screen; a failure is logged and reported instead of ending the
 * caller, and gives null.
 */
internal suspend fun <T> Any.safetyRequest(block: suspend () -> T): T? = try {
    block()
} catch (e: CancellationException) {
    // Cancellation is rethrown so a cancelled coroutine still stops instead of being swallowed and
    // treated as a null result.
    throw e
} catch (e: Exception) {
    MyLogger.e("safetyRequest: $e")
    CrashReport.postCatchedException(e)
    null
}
