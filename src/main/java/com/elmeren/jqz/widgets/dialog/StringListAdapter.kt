/*
 * BaseQuickAdapter inflates item_string_text for each row and calls convert, which writes that
 * row's string into tv_item_string_text.
 */
package com.elmeren.jqz.widgets.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R

/** Rows of plain strings for StringListDialog. */
class StringListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_string_text) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_item_string_text, item)
    }
}
