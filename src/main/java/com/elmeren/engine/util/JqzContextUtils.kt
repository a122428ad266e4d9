/*
 * setContext keeps the application context so that no activity is held, and falls back to the
 * given context when that is null. getContext throws IllegalStateException until setContext has
 * run.
 */
package com.elmeren.engine.util

import android.content.Context

/**
 * Holds the application context for the engine's helpers (header interceptor, toasts, SPUtils).
 */
object JqzContextUtils {

    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getContext(): Context = context ?: throw IllegalStateException("JqzContextUtils.setContext was not called")
}
