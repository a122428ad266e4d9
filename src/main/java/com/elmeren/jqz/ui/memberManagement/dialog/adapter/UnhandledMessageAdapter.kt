/*
 * Lists MessageTaskBean entries as rows with a name and an "x value" count. A divider shows on
 * every row except the one at adapter position 0.
 */
package com.elmeren.jqz.ui.memberManagement.dialog.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.messageTaskDialog.bean.MessageTaskBean

/**
 * 全部未处理消息列表
 */
class UnhandledMessageAdapter(list: List<MessageTaskBean>?) :
    BaseQuickAdapter<MessageTaskBean, BaseViewHolder>(
        R.layout.item_message_task_dialog, list
    ) {

    /**
     * setGone with a true value shows the divider, so only position 0 hides it.
     */
    override fun convert(helper: BaseViewHolder, item: MessageTaskBean?) {

        //非标题的横线（第一条不需要展示横线）
        helper.setGone(R.id.view_item_message_task_dialog_line, helper.adapterPosition != 0)

        //消息标题
        helper.setText(R.id.tv_message_title, item?.name)

        //条数
        initCount(helper, item)

    }

    private fun initCount(helper: BaseViewHolder, item: MessageTaskBean?) {
        // A null item or null value leaves the count text as it already is in the row.
        if (item != null) {
            val value = item.value
            if (value != null) {
                helper.setText(R.id.tv_message_count, "x $value")
            }
        }
    }

}
