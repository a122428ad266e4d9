/*
 * Binds each extra attribute of a goods item to a single text line of title, value and unit. Rows
 * with no title are hidden. An empty value becomes "--" and an empty unit adds nothing.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.cloudChat.bean.ChatGoods

class GoodsExtraAdapter(extra: List<ChatGoods.ExtraBean>) :
    BaseQuickAdapter<ChatGoods.ExtraBean, BaseViewHolder>(R.layout.item_list_chat_goods_extra, extra) {

    override fun convert(helper: BaseViewHolder, item: ChatGoods.ExtraBean) {
        val tv = helper.getView<TextView>(R.id.tvExtra)
        // The view is set to VISIBLE or GONE on every bind, so a recycled row never keeps a stale
        // visibility.
        if (StringUtils.isEmpty(item.title)) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            val title: String = item.title
            val sign = if (StringUtils.isEmpty(item.value)) {
                "--"
            } else {
                item.value
            }
            val unit: String = if (StringUtils.isEmpty(item.unit)) {
                ""
            } else {
                item.unit
            }
            // A full-width colon separates title and value. For a title "Weight", an empty value
            // and unit "g", the line reads "Weight：--g".
            tv.text = "$title：$sign$unit"
        }
    }
}
