/*
 * Binds each JewelryInfo row of the chat goods details list to its item layout, showing the title
 * and the value as text, or "--" when the value is null.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.chatGoodsDetails.JewelryInfo

/**
 * tvTitle resolves through com.tordatro.table.R, so that id must exist in item_list_chat_goods_info.
 */
class JewelryDetailsItemAdapter : BaseQuickAdapter<JewelryInfo, BaseViewHolder>(R.layout.item_list_chat_goods_info) {

    override fun convert(helper: BaseViewHolder, item: JewelryInfo) {
        helper.setText(com.tordatro.table.R.id.tvTitle, item.title)
        helper.setText(R.id.tvValue, (item.value ?: "--").toString())

    }

}
