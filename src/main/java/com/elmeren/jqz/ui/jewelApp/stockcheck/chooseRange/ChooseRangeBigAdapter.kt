/*
 * Adapter for the left-hand category list of the range picker. The selected row is drawn with a
 * white background and the primary text colour, and other rows with grey. Taps on the itemSearch
 * view go to the adapter's child-click listener.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck.chooseRange

import android.content.res.Resources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.DefaultPickBean

class ChooseRangeBigAdapter(data: MutableList<DefaultPickBean>) :
    BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
        R.layout.item_list_choose_range_big,
        data
    ) {
    /**
     * Resources are fetched once from the first bound row and reused for every later bind.
     */
    private var res: Resources? = null
    override fun convert(helper: BaseViewHolder, item: DefaultPickBean) {
        if (res == null) res = helper.itemView.context.resources
        // The divider line is visible only on the selected row.
        helper.setGone(R.id.line, item.isSelect)
        helper.setTextColor(
            R.id.tv_category,
            res!!.getColor(if (item.isSelect) R.color.colorPrimary else R.color.color_font_medium)
        )
        helper.itemView.setBackgroundColor(res!!.getColor(if (item.isSelect) R.color.white else R.color.gray_eeeeee))
        helper.setText(R.id.tv_category, item.name)
        helper.addOnClickListener(R.id.itemSearch)
    }
}
