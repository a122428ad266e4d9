/*
 * Pager adapter over a list of image URL strings. The base RefreshPagerAdapter calls
 * instantiateItemView to inflate each page and bindItemView to load its URL.
 */
package com.elmeren.jqz.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.RefreshPagerAdapter

class ImagePagerAdapter(strings: List<String>) : RefreshPagerAdapter<String>(strings) {

    private var context: Context? = null

    override fun instantiateItemView(container: ViewGroup, url: String, position: Int): View {
        if (context == null) {
            context = container.context
        }
        // The null parent means the container's layout params are not applied to the page root.
        return LayoutInflater.from(context).inflate(
            R.layout.item_list_image_pager,
            null
        )
    }

    /**
     * The cast requires the item layout's root to be an ImageView.
     */
    override fun bindItemView(itemView: View, url: String, position: Int, first: Boolean) {
        (itemView as ImageView).load(url)
    }
}
