/*
 * Renders one key-value line of a notice's content. The key gets a trailing colon and its view is
 * hidden when the key is empty. The value's colour is chosen from mark, with an optional gray set
 * first when isGray is true.
 */
package com.elmeren.jqz.ui.memberManagement.systemNotice.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.memberManagement.systemNotice.bean.KeyValueBean

/**
 * 通知内容
 */
class SystemNoticeChildAdapter(data: List<KeyValueBean>, var isGray: Boolean) :
    BaseQuickAdapter<KeyValueBean, BaseViewHolder>(R.layout.item_activity_system_notice_child, data) {

    override fun convert(helper: BaseViewHolder, item: KeyValueBean) {
        // An empty key is set to "" rather than a bare ":". Its view is also hidden on the next
        // line, so the value moves to the start of the row.
        helper.setText(
            R.id.tv_item_activity_system_notice_child_key, if (StringUtils.isEmpty(item.keyWord)) {
                ""
            } else {
                "${item.keyWord}:"
            }
        )
        helper.setGone(R.id.tv_item_activity_system_notice_child_key, StringUtils.isEmpty(item.keyWord).not())
        helper.setText(R.id.tv_item_activity_system_notice_child_value, item.keyValue)
        if (isGray) {
            helper.setTextColor(
                R.id.tv_item_activity_system_notice_child_value,
                ContextCompat.getColor(mContext, R.color.font_hint)
            )
        }
        // This runs after the isGray block on every row. A mark of exactly "1" gives red, and any
        // other value, including null, gives the dark-light font colour.
        helper.setTextColor(
            R.id.tv_item_activity_system_notice_child_value,
            ContextCompat.getColor(
                mContext,
                if (item.mark == "1") R.color.color_red_F40F0F else R.color.font_dark_light
            )
        )
    }
}
