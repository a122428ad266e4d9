/*
 * Suspends for 700 ms, then calls showGuide on the splash activity through main.
 */
package com.elmeren.jqz.ui.guide

import com.elmeren.jqz.tools.main
import kotlinx.coroutines.delay

/*延迟展示引导页*/
internal suspend fun showGuideAfterDelay(activity: SplashActivity) {
    delay(700L)
    main { activity.showGuide() }
}
