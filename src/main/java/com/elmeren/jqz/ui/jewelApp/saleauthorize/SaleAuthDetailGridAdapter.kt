/*
 * Binds each Triple of title, value and style code to one grid item. The third value picks the
 * value text's style: 1 makes it red, 2 makes it black and bold, and any other code makes it
 * black. The title always uses the layout's own styling. For example, Triple("A", "12", 1) shows
 * "A" and a red "12".
 */
package com.elmeren.jqz.ui.jewelApp.saleauthorize

import android.graphics.Color
import android.graphics.Typeface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R

class SaleAuthDetailGridAdapter :
    BaseQuickAdapter<Triple<String, String, Int>, BaseViewHolder>(
        R.layout.item_saleauth_detail_grid
    ) {

    /**
     * Both colours are parsed once per adapter and shared by every row that convert binds.
     */
    val colorBlack = Color.parseColor("#3B3B3B")
    val colorRed = Color.parseColor("#FF455B")

    override fun convert(
        helper: BaseViewHolder,
        item: Triple<String, String, Int>
    ) {
        helper.setText(R.id.tv_item_saleauth_detail_grid_title, item.first)
        helper.setText(R.id.tv_item_saleauth_detail_grid_value, item.second)
        when (item.third) {
            1 -> {
                helper.setTextColor(R.id.tv_item_saleauth_detail_grid_value, colorRed)
            }
            2 -> {
                helper.setTextColor(R.id.tv_item_saleauth_detail_grid_value, colorBlack)
                helper.setTypeface(R.id.tv_item_saleauth_detail_grid_value, Typeface.defaultFromStyle(Typeface.BOLD))
            }
            else -> {
                helper.setTextColor(R.id.tv_item_saleauth_detail_grid_value, colorBlack)
            }
        }

    }
}
