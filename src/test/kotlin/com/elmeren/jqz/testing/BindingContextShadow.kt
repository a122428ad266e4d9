/*
 * Intercepts bindService so that an intent naming one of the app's own classes gets a service
 * instance built by Robolectric, and every other intent goes to the inherited binding. The service
 * is created inside a post to the main looper, and its onBind result is handed to the connection
 * there. The connection therefore completes only when the test runs that looper.
 */
package com.elmeren.jqz.testing

import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Binds the app's own services the way Android does and Robolectric doesn't: the bound service is
 * created and the connection gets the binder its onBind returns (MyApplication binds
 * MyMessageService at start and reads that binder). robolectric.properties sets it in place of
 * Robolectric's own.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class BindingContextShadow : ShadowContextImpl() {

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val component = intent.component
        // An implicit intent has no component, and classes outside the app's package keep
        // Robolectric's usual behaviour.
        if (component == null || !component.className.startsWith("com.elmeren.jqz.")) {
            return super.bindService(intent, connection, flags)
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Service>
        // Posting instead of connecting inline means onServiceConnected runs after bindService has
        // returned, once the test idles the main looper.
        Handler(Looper.getMainLooper()).post {
            val service = Robolectric.buildService(type, intent).create().get()
            connection.onServiceConnected(component, service.onBind(intent))
        }
        // True reports the bind as accepted; an unknown class name already threw in Class.forName
        // before anything was posted.
        return true
    }
}
