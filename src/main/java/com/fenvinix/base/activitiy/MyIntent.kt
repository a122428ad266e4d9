/*
 * Pairs an optional Intent with an optional request code; put and clearTop change only a set
 * intent, returning this for chaining.
 */
package com.fenvinix.base.activitiy

import android.content.Intent

class MyIntent {
    var intent: Intent? = null
    var requestCode: Int? = null
    fun put(key: String, value: String): MyIntent {
        intent?.putExtra(key, value)
        return this
    }

    fun put(key: String, value: Int): MyIntent {
        intent?.putExtra(key, value)
        return this
    }

    fun clearTop(): MyIntent {
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return this
    }

}
