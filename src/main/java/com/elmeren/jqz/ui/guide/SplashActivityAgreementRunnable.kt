/*
 * After agreement, calls initUmeng and initBugly on the application, skipping them when it is
 * null, then calls delayShowGuide on the activity.
 */
package com.elmeren.jqz.ui.guide

import com.elmeren.jqz.MyApplication
import com.elmeren.jqz.tools.initUmeng

/*分离运行代码*/
internal class SplashActivityAgreementRunnable(private val activity: SplashActivity): Runnable{
    override fun run() {
        MyApplication.myApplication?.initUmeng()
        MyApplication.myApplication?.initBugly()
        activity.delayShowGuide()
    }
}
