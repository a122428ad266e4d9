package com.elmeren.engine.logger

/**
 * Placeholder crash reporting library; all reporting methods are no-ops.
 */
internal class FakeCrashLibrary private constructor() {
    /**
     * The constructor is private and init throws, so no instance can exist. Use only the companion
     * functions.
     */
    init {
        throw AssertionError("No instances.")
    }

    companion object {

        fun log(priority: Int, tag: String?, message: String) {
        }

        fun logWarning(t: Throwable) {
        }

        fun logError(t: Throwable) {
        }
    }
}
