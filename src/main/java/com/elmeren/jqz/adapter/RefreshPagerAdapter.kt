/*
 * Each page's view serves as the key object that PagerAdapter tracks. So instantiateItem adds the
 * built view to the container and returns it, and destroyItem removes that same view. A page is
 * bound twice: first as not primary when it is built, then as primary when the pager selects it.
 */
package com.elmeren.jqz.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager over a list: subclasses make each page's view and bind it; the page being shown is bound
 * again with primary = true. notifyDataSetChanged rebuilds every page.
 */
abstract class RefreshPagerAdapter<T>(private val list: List<T>) : PagerAdapter() {

    /**
     * The view last bound as primary, compared by identity, so a rebuilt view at the same position
     * is bound as primary again.
     */
    private var primaryView: View? = null

    abstract fun instantiateItemView(container: ViewGroup, item: T, position: Int): View

    abstract fun bindItemView(itemView: View, item: T, position: Int, primary: Boolean)

    override fun getCount() = list.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = instantiateItemView(container, list[position], position)
        bindItemView(view, list[position], position, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // setPrimaryItem is called repeatedly for the same page, so binding happens only when the
        // selected view changes. The size check skips positions that are beyond a list that has
        // since shrunk.
        if (obj !== primaryView && position < list.size) {
            primaryView = obj as View
            bindItemView(obj, list[position], position, true)
        }
    }

    override fun getItemPosition(obj: Any) = POSITION_NONE
}
