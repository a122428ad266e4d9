/*
 * Top-level helpers for safe list access, click, search and text listeners, SPUtils storage with
 * the application context, inflation and refresh callbacks. Fragment functions look fragments up
 * by tag in a given FragmentManager and commit each change in its own transaction with state loss
 * allowed, and ExtActivity passes its supportFragmentManager to them.
 */
package com.fenvinix.base.activitiy

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

fun Int.getDrawable(fragment: Fragment): Drawable {
    return fragment.resources.getDrawable(this)
}

/**
 * Returns null instead of throwing: for a list of size 3, positions 0 to 2 return elements while
 * -1 and 3 return null.
 */
fun <T> List<T>?.safeGet(position: Int): T? {
    if (this == null || position < 0 || position >= size) {
        return null
    }
    return get(position)
}

@JvmName("safeGetOf")
fun <T> safeGet(list: List<T>?, position: Int): T? = list.safeGet(position)

fun Int.onClick(parent: View?, handle: () -> Unit) {
    parent?.findViewById<View>(this)?.onClick(handle)
}

fun View.onClick(handle: () -> Unit) {
    setOnClickListener { handle() }
}

@JvmName("onClickView")
fun onClick(view: View?, handle: () -> Unit) {
    view?.onClick(handle)
}

/**
 * The receiver string is the key, and the context comes from AppContextUtils, so these also work
 * outside an activity.
 */
fun String.put(value: String?) {
    SPUtils.putString(AppContextUtils.getContext(), this, value)
}

@JvmName("putValue")
fun put(key: String, value: String?) = key.put(value)

fun String.get(value: String?): String {
    return SPUtils.getString(AppContextUtils.getContext(), this, value)
}

/**
 * Only IME_ACTION_SEARCH is consumed by returning true, and handle gets the field's current text,
 * while other actions return false so default handling continues.
 */
fun EditText?.onSearch(handle: (String) -> Unit) {
    this?.let {
        it.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                handle(it.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }
}

@JvmName("onSearchOf")
fun onSearch(editText: EditText?, handle: (String) -> Unit) = editText.onSearch(handle)

/**
 * With attachToRoot false, parent only supplies layout parameters, and the caller must add the
 * view itself.
 */
fun View.inflate(layoutId: Int, parent: ViewGroup): View {
    return LayoutInflater.from(context).inflate(layoutId, parent, false)
}

fun SmartRefreshLayout.refreshAndLoadMore(onLoadMore: () -> Unit, onRefresh: () -> Unit) {
    setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            onLoadMore()
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
            onRefresh()
        }
    })
}

@JvmName("refreshAndLoadMoreOf")
fun refreshAndLoadMore(layout: SmartRefreshLayout, onLoadMore: () -> Unit, onRefresh: () -> Unit) =
    layout.refreshAndLoadMore(onLoadMore, onRefresh)

/**
 * Looks the fragment up by its own tag and hides only what the manager returns, and the
 * transaction is committed even when nothing was found.
 */
fun Fragment?.hide(fragmentManager: FragmentManager) {
    this?.let { fragment ->
        fragmentManager.beginTransaction().also { transaction ->
            fragmentManager.findFragmentByTag(fragment.tag)?.let {
                transaction.hide(it)
            }
        }.commitAllowingStateLoss()
    }
}

fun View.showFragment(target: Fragment?, current: Fragment? = null, fragmentManager: FragmentManager) {
    id.showFragment(target, fragmentManager)
    current?.hide(fragmentManager)
}

/**
 * The simple class name is the tag, so one instance per class is kept: an existing HomeFragment is
 * shown and the passed instance goes unused, otherwise the passed one is added to the container
 * whose id is this.
 */
fun Int.showFragment(fragment: Fragment?, fragmentManager: FragmentManager) {
    fragment?.let {
        val tag = it.javaClass.simpleName
        val find = fragmentManager.findFragmentByTag(tag)
        fragmentManager.beginTransaction().let { transaction ->
            if (find != null) {
                transaction.show(find)
            } else {
                transaction.add(this, it, tag)
            }
        }.commitAllowingStateLoss()
    }
}

fun EditText?.afterTextChanged(handle: (String) -> Unit) {
    this?.let {
        it.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handle(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }
}

fun MyIntent.requestCode(requestCode: Int){
    this.requestCode = requestCode
}
