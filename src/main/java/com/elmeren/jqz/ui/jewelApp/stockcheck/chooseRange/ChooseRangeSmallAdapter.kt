/*
 * Adapter for the right-hand option list of the range picker. The selected row shows its icon and
 * primary-coloured text. Taps on itemSearch reach the adapter's child-click listener.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.chooseRange

import android.content.res.Resources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.DefaultPickBean

class ChooseRangeSmallAdapter(data: MutableList<DefaultPickBean>) :
    BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_list_range_small, data) {
    private var res: Resources? = null
    override fun convert(helper: BaseViewHolder, item: DefaultPickBean) {
        if (res == null) res = helper.itemView.context.resources
        // The check icon is visible only when the item is selected and is hidden otherwise.
        helper.setGone(R.id.iv, item.isSelect)
        helper.setTextColor(
            R.id.tv_category,
            res!!.getColor(if (item.isSelect) R.color.colorPrimary else R.color.color_font_medium)
        )
        helper.setText(R.id.tv_category, item.name)
        helper.addOnClickListener(R.id.itemSearch)
    }
}
