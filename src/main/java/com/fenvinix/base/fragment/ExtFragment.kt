/*
 * Helpers that let a fragment build and launch activity intents, by KClass, Class or a ready
 * Intent. A request code means startActivityForResult; without one, a plain start is used. All
 * intent creation goes through getIntent. getIntent returns null once the host activity is gone or
 * finishing, so every helper then silently does nothing.
 */
package com.fenvinix.base.fragment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

abstract class ExtFragment : Fragment() {
    //Activity
    fun <T : Activity> KClass<T>.start(requestCode: Int? = null) {
        if (requestCode != null) {
            getIntent(this.java)?.let { startActivityForResult(it, requestCode) }
        } else {
            getIntent(this.java)?.let { startActivity(it) }
        }
    }

    /**
     * Starts a new instance of the receiver activity's own class, launched from that receiver.
     */
    fun <T : Activity> T.start() {
        getIntent(this::class.java)?.let { this.startActivity(it) }
    }

    fun getIntent(clazz: Class<out Activity>): Intent? {
        // With no activity, or a finishing one, this returns null, and the callers' ?.let or null
        // checks skip the launch.
        if (activity == null || activity?.isFinishing!!) {
            return null
        }
        return Intent(activity, clazz)
    }

    fun <T : Activity> Class<T>.put(key: String, value: Any?): Intent? {
        return getIntent(this)?.put(key, value)
    }

    fun Intent?.start(requestCode: Int? = null) {
        // Checks the host again here because the intent may have been built earlier.
        if (this != null && activity != null && !activity?.isFinishing!!) {
            if (requestCode != null) {
                startActivityForResult(this, requestCode)
            } else {
                startActivity(this)
            }
        }
    }

    companion object {
        fun start(fragment: Fragment, intent: Intent?, requestCode: Int? = null) = fragment.start(intent, requestCode)
    }

    /**
     * The JvmName annotations keep these members from clashing in JVM signature with the
     * same-shaped extension functions above, such as Intent?.start and Class.put.
     */
    @JvmName("startClass")
    fun start(clazz: Class<out Activity>, requestCode: Int? = null) = (this as Fragment).start(clazz, requestCode)

    @JvmName("startIntent")
    fun start(intent: Intent?, requestCode: Int? = null) = (this as Fragment).start(intent, requestCode)

    @JvmName("putClass")
    fun put(clazz: Class<out Activity>, key: String, value: Any?): Intent? = clazz.put(key, value)

    @JvmName("putIntent")
    fun put(intent: Intent?, key: String, value: Any?): Intent? = intent.put(key, value)

}
