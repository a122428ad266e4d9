/*
 * Binds function names to icon tiles: each name sets the tile's label and icon, lets the hosting
 * MainActivity update the tile's status, and sets a count badge from orderCount or unreadCount.
 */
package com.elmeren.jqz.ui.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.MainActivity
import com.elmeren.jqz.ui.home.setMenuContent

class HomeIconAdapter(functionList: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_fragment_home_icon, functionList
) {
    var orderCount:Int?=null
    var unreadCount:Int?=null
    override fun convert(helper: BaseViewHolder, item: String) {
        val tv_title = helper.getView<TextView>(R.id.tv_item_fragment_home)
        val iv_icon = helper.getView<ImageView>(R.id.iv_item_fragment_home)
        tv_title.setMenuContent(iv_icon, item)
        val ll_root = helper.getView<ViewGroup>(R.id.ll_item_fragment_home)
        // Throws ClassCastException if this list is shown outside a MainActivity.
        val activity = ll_root.context as MainActivity
        activity.changeMenuStatus(ll_root, item)
        // Counts are read only on bind, so after changing them the adapter must be notified before
        // the badges redraw.
        initCount(helper,item,orderCount,unreadCount)
        if (helper.adapterPosition==data.size-1){
        }
    }

}
