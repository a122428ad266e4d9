package com.elmeren.jqz.testing

import com.bumptech.glide.request.target.ViewTarget
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new Application for every test in one JVM; a phone runs Application.onCreate once per
 * process. Before each test's application starts, what onCreate sets once per process is as a new process has it:
 * Glide has used no view tag yet (BaseApplication sets the tag id, which Glide refuses after a first image), and
 * no uncaught-exception handler is installed (CrashHandler keeps the one it replaces and calls it).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
