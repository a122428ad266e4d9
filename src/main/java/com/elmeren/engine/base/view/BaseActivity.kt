/*
 * Base screen that builds its view binding by reflection from the subclass's type argument, sets
 * it as content, then calls initView and wires the title-bar back button. It also switches
 * fragments in the R.id.container view. The current fragment is hidden, and the target is shown if
 * a fragment tagged with its class simple name already exists, or added under that tag otherwise.
 * Every transaction here commits allowing state loss.
 */
package com.elmeren.engine.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.elmeren.engine.R
import com.elmeren.engine.ext.onClick
import qiu.niorgai.StatusBarCompat
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.colorPrimary, null))

        // 1.获取当前泛型类的class
        val pt = javaClass.genericSuperclass as ParameterizedType
        // 2.得到BaseActivity中的第一个泛型的实际类型T,并转化为Class类型
        val cls = pt.actualTypeArguments[0] as Class<*>
        // Calls the binding class's static inflate(LayoutInflater), so the receiver is null. The
        // cast above reads the first type argument of the direct superclass, so this works only
        // when a subclass extends BaseActivity with a concrete binding class.
        try {
            val method: Method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as T
            setContentView(binding.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // initView runs after setContentView so subclasses can use binding, and initBackButton
        // looks up its view in the layout that was just set.
        initView()
        initBackButton()
    }

    /**
     * A null fragment does nothing; otherwise the work goes through the View extension, using the
     * container view's id.
     */
    fun showFragment(fragment: Fragment?, current: Fragment? = null) {
        fragment?.let {
            findViewById<View>(R.id.container).showFragment(fragment, current)
        }
    }

    fun View.showFragment(fragment: Fragment?, current: Fragment? = null) {
        if (current != null) {
            current.hide(supportFragmentManager)
        }
        id.showFragment(fragment, supportFragmentManager)
    }

    fun Fragment?.hide(fragmentManager: FragmentManager) {
        this?.let {
            val transaction = fragmentManager.beginTransaction()
            // Looks the fragment up again by its own tag, so only a fragment found under that tag
            // in this manager is hidden; otherwise the transaction commits with nothing in it.
            val otherFragment: Fragment? = fragmentManager.findFragmentByTag(it.tag)
            otherFragment?.let { found ->
                transaction.hide(found)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The receiver is the container view id. The lookup uses the class simple name, so a fragment
     * of that class already added is shown rather than added again. New ones are tagged with their
     * class simple name.
     */
    fun Int.showFragment(fragment: Fragment?, fragmentManager: FragmentManager) {
        fragment?.let {
            val tag: String = it.javaClass.simpleName
            val newFragment = fragmentManager.findFragmentByTag(tag)
            val transaction = fragmentManager.beginTransaction()
            if (newFragment != null) {
                transaction.show(newFragment)
            } else {
                // Here this is the container id receiver, for example R.id.container when called
                // from showFragment.
                transaction.add(this, it, tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    abstract fun initView()

    private fun initBackButton() {
        // The ?. skips layouts without this title-bar button, so no listener is set there.
        findViewById<ImageButton>(R.id.iv_jqz_title_bar_back)?.onClick { finish() }
    }

    /**
     * 设置自定义标题
     */
    fun setDiyTitle(title: String) {
        val tvTitle = (findViewById<TextView>(R.id.tv_jqz_title_bar))
        tvTitle?.text = title
    }
}
