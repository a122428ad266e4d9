/*
 * Lets the shared back-home logic recognise this app's main and guide screens by an instanceof
 * check and get the main activity class to launch.
 */
package com.elmeren.jqz

import android.app.Activity

import com.elmeren.engine.util.IBackHome
import com.elmeren.jqz.ui.guide.GuideActivity
import com.elmeren.jqz.ui.home.MainActivity

class BackHomeImpl : IBackHome {
    override fun isMainActivity(activity: Activity): Boolean {
        return  activity is MainActivity
    }

    override fun isGuideActivity(activity: Activity): Boolean {
        return activity is GuideActivity
    }

    override fun getMainActivity(): Class<out Activity> {
        return MainActivity::class.java
    }
}
