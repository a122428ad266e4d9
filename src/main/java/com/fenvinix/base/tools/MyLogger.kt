package com.fenvinix.base.tools

import com.orhanobut.logger.Logger
import java.util.Date

class MyLogger {
    companion object {
        @JvmStatic
        fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
            // Full form with every argument explicit, for Java callers, which cannot use the
            // defaults of the overload below.
            Logger.log(priority, tag, message, throwable)
        }

        @JvmStatic
        fun log(message: String?, priority: Int = 0, tag: String? = null, throwable: Throwable? = null) {
            // Message comes first so Kotlin callers can pass only the text; priority defaults to
            // 0, and tag and throwable to null.
            Logger.log(priority, tag, message, throwable)
        }

        /**
         * Log a debug message with optional format args.
         */
        @JvmStatic
        fun d(message: String, vararg args: Any) {
            Logger.d(message, *args)
        }

        @JvmStatic
        fun d(obj: Any?) {
            Logger.d(obj)
        }

        /**
         * Log an error message with optional format args.
         */
        @JvmStatic
        fun e(message: String, vararg args: Any) {
            // Passes no throwable, so this logs only the message at error level.
            Logger.e(null, message, *args)
        }

        /**
         * Log an error message with a throwable and optional format args.
         */
        @JvmStatic
        fun e(throwable: Throwable?, message: String?, vararg args: Any) {
            // A null message is replaced by an empty string.
            Logger.e(throwable, message ?: "", *args)
        }

        @JvmStatic
        fun stacktrace(message: String?, vararg args: Any) {
            var msg = message
            if (msg == null) {
                msg = ""
            }
            // Nothing is thrown; this exception only carries the current thread's stack so the
            // call chain is printed at error level. Its topmost frames belong to the stack capture
            // and to this method.
            val exception = Exception()
            exception.stackTrace = Thread.currentThread().stackTrace
            Logger.e(exception, msg, *args)
        }

        /**
         * Log an info message with optional format args.
         */
        @JvmStatic
        fun i(message: String, vararg args: Any) {
            Logger.i(message, *args)
        }

        /**
         * Log a verbose message with optional format args.
         */
        @JvmStatic
        fun v(message: String, vararg args: Any) {
            Logger.v(message, *args)
        }

        /**
         * Log an warning message with optional format args.
         */
        @JvmStatic
        fun w(message: String, vararg args: Any) {
            Logger.w(message, *args)
        }

        /**
         * Log an assert message with optional format args.
         */
        fun wtf(message: String, vararg args: Any) {
            Logger.wtf(message, *args)
        }

        /**
         * Formats the given json content and print it
         */
        @JvmStatic
        fun json(json: String?) {
            Logger.json(json)
        }

        /**
         * Formats the given xml content and print it
         */
        fun xml(xml: String?) {
            Logger.xml(xml)
        }

        @JvmStatic
        fun time(date: Date, tag: String) {
        }
    }
}
