/*
 * Backs an image carousel. The adapter keeps a mutable list of strings, inflates one image page
 * per entry and loads each string into its ImageView through ImageLoader.
 */
package com.elmeren.jqz.ui.store.returns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.RefreshPagerAdapter
import com.elmeren.jqz.tools.ImageLoader

/**
 * 图片轮播
 */
class MyPagerAdapter(private val strings: MutableList<String>) : RefreshPagerAdapter<String>(strings) {
    /**
     * Replaces the contents in place; a null argument leaves the list empty.
     */
    fun setItems(items: List<String>?) {
        strings.clear()
        items?.let { strings.addAll(it) }
    }

    override fun instantiateItemView(container: ViewGroup, s: String, position: Int): View {
        return LayoutInflater.from(container.context).inflate(R.layout.item_list_image_pager, null)
    }

    override fun bindItemView(itemView: View, s: String, position: Int, primary: Boolean) {
        // The cast requires item_list_image_pager's root view to be an ImageView.
        val img = itemView as ImageView
        ImageLoader.getInstance().imageLoadListener.load(itemView.context, img, s)

    }
}
