/*
 * Robolectric lifecycle plugin that resets once-per-process state before each test's application
 * is set up.
 */
package com.elmeren.jqz.testing

import com.bumptech.glide.request.target.ViewTarget
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new Application for every test in one JVM; a phone runs Application.onCreate once per
 * process. Before each test's application starts, what onCreate sets once per process is as a new process has it:
 * Glide has used no view tag yet (BaseApplication sets the tag id, which Glide refuses after a first image), no
 * uncaught-exception handler is installed (CrashHandler keeps the one it replaces and calls it), and no function
 * permission is loaded or granted yet (FunctionPermissionHelper, an object, keeps an earlier test's).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Reflection reaches the private static flag, and null is the receiver because the field
        // is static.
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
        Thread.setDefaultUncaughtExceptionHandler(null)
        // init with an empty list drops the previous test's permissions, and clearing initialized
        // afterwards marks nothing as loaded, as in a new process.
        FunctionPermissionHelper.init(emptyList())
        FunctionPermissionHelper.initialized = false
    }
}
