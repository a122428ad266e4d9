/*
 * Shows prebuilt Views as list rows by moving each one into the common item container when it is
 * bound.
 */
package com.elmeren.jqz.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R

class HomeAdapter(listView: ArrayList<View>) : BaseQuickAdapter<View, BaseViewHolder>(
    R.layout.item_common_layout,
    listView
) {
    override fun convert(helper: BaseViewHolder, item: View) {
        val mll: LinearLayout = helper.getView(R.id.ll_item_common_layout)
        mll.removeAllViews()
        (item.parent as? ViewGroup)?.removeView(item)
        mll.addView(item)
    }
}
