/*
 * Binds each ChatRecord to one conversation row. The timestamp is formatted by the function passed
 * in, and stick-up taps are routed to the adapter's child-click listener.
 */
package com.elmeren.jqz.ui.memberManagement.messageListFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.messageList.ChatRecord

/**
 * 会话行：昵称、最后一条消息、时间、未读数、置顶按钮
 */
class MessageListAdapter(private val formatTime: (Long?) -> String) :
    BaseQuickAdapter<ChatRecord, BaseViewHolder>(R.layout.item_list_message) {

    override fun convert(helper: BaseViewHolder, item: ChatRecord) {
        // The name falls back from remarkName to nickName to name, and the first non-null wins.
        helper.setText(R.id.tv_name, item.remarkName ?: item.nickName ?: item.name)
            .setText(R.id.tv_content, item.texts)
            .setText(R.id.tv_time, formatTime(item.createTime))
            .setText(R.id.tv_unread_count, if (item.notRead > 99) "99+" else item.notRead.toString())
            .setGone(R.id.tv_unread_count, item.notRead > 0)
            .setText(R.id.tv_stick_up, if (item.topState == "1") "取消置顶" else "置顶")
            .addOnClickListener(R.id.tv_stick_up)
    }
}
