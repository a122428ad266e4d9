/*
 * Binds category entries into rows of a filter list, showing each name. The selected entry gets
 * blue text on a white background, and the others get dark text on the color_bg background. The
 * row's indicator view is hidden either way.
 */
package com.elmeren.jqz.ui.jewelQuery.salequery.adapter

import android.content.res.Resources

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.CommonCategoryDataBean.CommonCategoryBean

class SalesQueryCategoryBigFilterAdapter(filterCategoryBigList: MutableList<CommonCategoryBean>) :
    BaseQuickAdapter<CommonCategoryBean, BaseViewHolder>(
        R.layout.item_popwindow_query_category_big,
        filterCategoryBigList
    ) {

    private var res: Resources? = null

    override fun convert(helper: BaseViewHolder, item: CommonCategoryBean) {
        // Resources are taken from the first bound row and cached, because the constructor
        // receives no Context.
        if (res == null) {
            res = helper.itemView.context.resources
        }
        helper.setText(R.id.tv_item_popwindow_query_category_big, item.name)
        // Only isSelect picks the style, so more than one row can look selected if several flags
        // are set.
        if (item.isSelect) {
            helper.setTextColor(
                R.id.tv_item_popwindow_query_category_big,
                res!!.getColor(R.color.blue_4591ff)
            )
            helper.setVisible(R.id.view_item_popwindow_query_category_big, false)
            helper.setBackgroundColor(
                R.id.ll_item_popwindow_query_category_big,
                res!!.getColor(R.color.white)
            )
        } else {
            helper.setTextColor(
                R.id.tv_item_popwindow_query_category_big,
                res!!.getColor(R.color.font_dark_light)
            )
            // Hidden in this branch as well, so the indicator never shows.
            helper.setVisible(R.id.view_item_popwindow_query_category_big, false)
            helper.setBackgroundColor(
                R.id.ll_item_popwindow_query_category_big,
                res!!.getColor(R.color.color_bg)
            )
        }
    }
}
