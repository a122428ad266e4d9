/*
 * Holds the application context for code without its own; getContext throws until init has run,
 * whereas reading mContext directly just yields null.
 */
package com.fenvinix.base.tools.app

import android.content.Context

/**
 * Holds the application context, set by BaseApplication.onCreate.
 */
class AppContextUtils {
    companion object {

        var mContext: Context? = null

        fun init(context: Context) {
            mContext = context.applicationContext ?: context
        }

        fun getContext(): Context =
            mContext ?: throw IllegalStateException("AppContextUtils.init was not called")

        /**
         * Renamed so this getter's JVM name does not clash with getContext().
         */
        @get:JvmName("contextValue")
        val context: Context get() = getContext()
    }
}
