/*
 * Contract naming the main activity class and recognising main and guide activities; BackHomeUtil
 * holds the registered implementation.
 */
package com.elmeren.engine.util

import android.app.Activity

/**
 * 关闭应用助理
 */
interface IBackHome {

    fun getMainActivity(): Class<out Activity>?

    fun isMainActivity(activity: Activity): Boolean

    fun isGuideActivity(activity: Activity): Boolean

}
