/*
 * Hilt application class that registers itself with JqzContextUtils as soon as it is created.
 */
package unnamed

import android.app.Application

import com.elmeren.engine.util.JqzContextUtils

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication: Application() {

    override fun onCreate() {
        super.onCreate()
        JqzContextUtils.setContext(this)

    }

}
