/*
 * Shows each ItemEntity as a menu button whose title is the item's name and whose selected state
 * mirrors the item's isSelect flag.
 */
package com.elmeren.jqz.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.ItemEntity

class MenuAdapter :
    BaseQuickAdapter<ItemEntity, BaseViewHolder>(R.layout.base_menu_item_btn) {
    override fun convert(helper: BaseViewHolder, item: ItemEntity) {
        helper.setText(R.id.title,item.name)
        helper.itemView.isSelected=item.isSelect
    }
}
