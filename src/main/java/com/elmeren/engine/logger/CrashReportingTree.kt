package com.elmeren.engine.logger

import android.util.Log
import timber.log.Timber

/**
 * Custom implementation of a [Timber.Tree] which forwards logs above debug level to [FakeCrashLibrary].
 */
class CrashReportingTree : Timber.Tree() {
    /**
     * Keeps release logs out of crash reports: only INFO and above are forwarded.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // VERBOSE and DEBUG are dropped before anything is forwarded.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return
        FakeCrashLibrary.log(priority, tag, message)
        // The throwable is passed on only for WARN and ERROR. INFO and ASSERT forward just the
        // message.
        t?.run {
            if (priority == Log.ERROR) FakeCrashLibrary.logError(t)
            if (priority == Log.WARN) FakeCrashLibrary.logWarning(t)
        }
    }
}
