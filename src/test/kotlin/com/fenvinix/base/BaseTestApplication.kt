/*
 * Application for the base tests that sets the shared context before the base startup runs.
 */
package com.fenvinix.base

import com.elmeren.engine.util.JqzContextUtils

/**
 * The base packages' Application as the app's own one extends it, for the base tests (the app's
 * MyApplication is not needed to start them).
 */
class BaseTestApplication : BaseApplication() {
    /**
     * Set before super.onCreate, so base startup can already read the context.
     */
    override fun onCreate() {
        JqzContextUtils.setContext(this)
        super.onCreate()
    }
}
