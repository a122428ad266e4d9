package com.elmeren.jqz.testing

import com.bumptech.glide.request.target.ViewTarget
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new Application for every test in one JVM, and BaseApplication.onCreate sets Glide's view
 * tag id, which Glide refuses once an image has loaded in an earlier test (a phone runs onCreate once per process).
 * Before each test's application starts, Glide is told no tag has been used yet.
 */
class GlideTagReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
    }
}
