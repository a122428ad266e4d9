/*
 * Gives subclass activities launch, result, fragment and view helpers, mostly as member extensions
 * on Class, Intent, MyIntent, Int ids and String. Launch helpers build an Intent from this
 * activity to a target class. They call startActivity or startActivityForResult depending on
 * whether a request code is present, and several return this activity for chaining. Fragment
 * helpers pass supportFragmentManager to the top-level show and hide functions. The block at the
 * end repeats the helpers in argument form, each with a @JvmName so its JVM signature differs from
 * the extension it wraps.
 */
package com.fenvinix.base.activitiy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.fenvinix.base.R
import com.fenvinix.base.fragment.put

abstract class ExtActivity : DialogActivity() {

    /**
     * Builds an explicit Intent with this activity as context, so every launch, put and flag
     * helper works on a fresh Intent.
     */
    fun getIntent(clazz: Class<out Activity>) = Intent(this, clazz)

    fun <T : Activity> Class<T>.start(options: ActivityOptionsCompat) {
        startActivity(getIntent(this), options.toBundle())
    }

    /**
     * A null request code means a plain launch, and any non-null value, including 0, goes through
     * startActivityForResult.
     */
    fun <T : Activity> Class<T>.start(requestCode: Int? = null): ExtActivity {
        if (requestCode == null) {
            startActivity(getIntent(this))
        } else {
            startActivityForResult(getIntent(this), requestCode)
        }
        return this@ExtActivity
    }

    @JvmName("startSelf")
    fun <T : Activity> T.start() {
        this.startActivity(getIntent(this.javaClass))
    }

    fun <T : Activity> T.startForResult(code: Int) {
        this.startActivityForResult(getIntent(this.javaClass), code)
    }

    fun <T : Activity> Class<T>.startForResult(code: Int) {
        startActivityForResult(getIntent(this), code)
    }

    fun <T : Activity> Class<T>.addFlags(flag: Int): Intent = getIntent(this).addFlags(flag)

    fun <T : Activity> Class<T>.put(key: String, value: Any?) = getIntent(this).put(key, value)

    fun <T : Activity> Class<T>.put(value: Bundle) = getIntent(this).putExtras(value)

    /**
     * The receiver string is the extra key and the result code is RESULT_OK, so "id".setResult(5)
     * returns an Intent holding 5 under "id".
     */
    fun String.setResult(value: Any?) {
        val intent = Intent()
        intent.put(this, value)
        setResult(Activity.RESULT_OK, intent)
    }

    fun Intent.setResult() {
        setResult(Activity.RESULT_OK, this)
    }

    fun Intent.setResult(code: Int) {
        setResult(code, this)
    }

    fun Intent?.startForResult(code: Int) {
        start(code)
    }

    fun Intent?.start(): ExtActivity {
        start(null)
        return this@ExtActivity
    }

    fun Intent?.start(requestCode: Int? = null) {
        if (requestCode == null) {
            startActivity(this)
        } else {
            startActivityForResult(this, requestCode)
        }
    }

    inline fun <reified A : Activity> Context.start(handle: Intent.() -> Unit) {
        val intent = Intent(this, A::class.java)
        handle(intent)
        startActivity(intent)
    }

    /**
     * Sets flags to exactly FLAG_ACTIVITY_CLEAR_TOP and wraps the Intent in a MyIntent with no
     * request code, so start() does a plain launch unless a code is set later.
     */
    fun <T : Activity> Class<T>.clearTop(): MyIntent {
        val intent = Intent(this@ExtActivity, this)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return MyIntent().let {
            it.intent = intent
            it
        }
    }

    inline fun <reified T : Activity> to(): MyIntent {
        return MyIntent().let {
            it.intent = Intent(this, T::class.java)
            it
        }
    }

    /**
     * Copies requestCode into a local because a mutable var property cannot be smart cast to Int
     * between the null check and the call.
     */
    fun MyIntent.start(): ExtActivity {
        val requestCode = this.requestCode
        if (requestCode == null) {
            startActivity(this.intent)
        } else {
            startActivityForResult(this.intent, requestCode)
        }
        return this@ExtActivity
    }

    /**
     * Does nothing when no view with this id exists in the current layout.
     */
    fun Int.click(handle: () -> Unit) {
        find<View>()?.onClick(handle)
    }

    fun Int.showFragment(fragment: Fragment?) {
        this.showFragment(fragment, supportFragmentManager)
    }

    /**
     * Always shows into the view with id R.id.container, which the layout is expected to contain,
     * and ignores a null target.
     */
    fun showFragment(target: Fragment?, current: Fragment? = null) {
        target?.let {
            findViewById<View>(R.id.container).showFragment(target, current)
        }
    }

    /**
     * Hides current first and then shows target in the container with this view's id, while the
     * top-level variant runs these steps the other way round.
     */
    fun View.showFragment(target: Fragment?, current: Fragment? = null) {
        current?.hide(supportFragmentManager)
        id.showFragment(target, supportFragmentManager)
    }

    fun hideFragment(fragment: Fragment?) {
        fragment?.hide()
    }

    fun Fragment?.hide() {
        hide(supportFragmentManager)
    }

    fun <T : View> Int.find(): T? {
        return findViewById(this)
    }

    fun <T : View> Int.findView(): T? {
        return findViewById(this)
    }

    fun String?.isEmpty(): Boolean {
        return TextUtils.isEmpty(this)
    }

    /**
     * Inflates with no parent, so the view is not attached and the root's XML layout parameters
     * are not applied.
     */
    fun Int.inflate(): View {
        return LayoutInflater.from(this@ExtActivity).inflate(this, null)
    }

    // The same helpers in argument form: start(X::class.java), put(X::class.java, k, v), hide(f)...

    @JvmName("startClass")
    fun start(clazz: Class<out Activity>, requestCode: Int? = null): ExtActivity = clazz.start(requestCode)

    @JvmName("startIntent")
    fun start(intent: Intent?, requestCode: Int? = null): ExtActivity {
        intent.start(requestCode)
        return this
    }

    @JvmName("startMyIntent")
    fun start(myIntent: MyIntent): ExtActivity = myIntent.start()

    @JvmName("startForResultClass")
    fun startForResult(clazz: Class<out Activity>, code: Int) = clazz.startForResult(code)

    @JvmName("startForResultIntent")
    fun startForResult(intent: Intent?, code: Int) = intent.startForResult(code)

    @JvmName("putClass")
    fun put(clazz: Class<out Activity>, key: String, value: Any?): Intent? = clazz.put(key, value)

    @JvmName("putIntent")
    fun put(intent: Intent?, key: String, value: Any?): Intent? = intent.put(key, value)

    @JvmName("addFlagsClass")
    fun addFlags(clazz: Class<out Activity>, flag: Int): Intent = clazz.addFlags(flag)

    @JvmName("clearTopClass")
    fun clearTop(clazz: Class<out Activity>): MyIntent = clazz.clearTop()

    @JvmName("showFragmentIn")
    fun showFragment(containerId: Int, fragment: Fragment?) = containerId.showFragment(fragment)

    @JvmName("hideFragmentOf")
    fun hide(fragment: Fragment?) = fragment.hide()

    @JvmName("findOf")
    fun <T : View> find(id: Int): T? = findViewById(id)

    @JvmName("findViewOf")
    fun <T : View> findView(id: Int): T? = findViewById(id)

    @JvmName("isEmptyOf")
    fun isEmpty(text: String?): Boolean = text.isEmpty()

    @JvmName("inflateOf")
    fun inflate(layoutId: Int): View = layoutId.inflate()
}
