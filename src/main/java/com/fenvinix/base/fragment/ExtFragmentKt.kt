/*
 * Adds two helpers for launching screens: put writes one value into an Intent's extras, choosing
 * the putExtra overload from the value's runtime type, and start launches an activity from a
 * fragment. The class form of start builds an Intent from the host activity and passes it to the
 * Intent form, which checks the host and then picks between a plain start and a start for result.
 */
package com.fenvinix.base.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.ArrayList

/*
 * 按value的类型放入Intent的extra
 */
fun Intent?.put(key: String, value: Any?): Intent? {
    // Stays null unless a branch matches, so a null receiver, or a value that is neither String,
    // Serializable nor Parcelable, adds nothing and makes the call return null.
    var intent: Intent? = null
    if (this == null) {
        return null
    } else {
        if (value is String) {
            intent = this.putExtra(key, value as String?)
        } else if (if (value == null) true else value is String) {
            intent = this.putExtra(key, value as String?)
        } else if (value is Serializable) {
            intent = this.putExtra(key, value as Serializable?)
        } else if (if (value == null) true else value is Serializable) {
            intent = this.putExtra(key, value as Serializable?)
        } else if (value is Parcelable) {
            intent = this.putExtra(key, value as Parcelable?)
        } else if (if (value == null) true else value is Parcelable) {
            intent = this.putExtra(key, value as Parcelable?)
        } else if (value is Int) {
            intent = this.putExtra(key, value.toInt())
        } else if (if (value == null) true else value is Int) {
            intent = this.putExtra(key, value as Serializable?)
        } else if (value is ArrayList<*>) {
            intent = this.putExtra(key, value as Serializable?)
        } else if (if (value == null) true else value is ArrayList<*>) {
            intent = this.putExtra(key, value as Serializable?)
        } else if (value is Array<*>) {
            intent = this.putExtra(key, value as Serializable?)
        } else if (if (value == null) true else value is Array<*>) {
            intent = this.putExtra(key, value as Serializable?)
        } else if (value is Bundle) {
            intent = this.putExtra(key, value as Bundle?)
        } else if (if (value == null) true else value is Bundle) {
            intent = this.putExtra(key, value as Bundle?)
        } else if (value is Intent) {
            intent = this.putExtra(key, value as Parcelable?)
        } else if (if (value == null) true else value is Intent) {
            intent = this.putExtra(key, value as Parcelable?)
        }
        return intent
    }
}

/*
 * A fragment's start in argument form: start(X::class.java), start(put(...)), start(intent, code).
 * Nothing starts while the fragment has no host activity or the host is finishing.
 */
fun Fragment.start(clazz: Class<out Activity>, requestCode: Int? = null) {
    val activity = activity ?: return
    start(Intent(activity, clazz), requestCode)
}

fun Fragment.start(intent: Intent?, requestCode: Int? = null) {
    val activity = activity
    // A finishing host is also skipped, so a call made while the activity is closing launches
    // nothing.
    if (intent == null || activity == null || activity.isFinishing) {
        return
    }
    // With a request code, Fragment.startActivityForResult delivers the result to this fragment's
    // onActivityResult.
    if (requestCode != null) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}
