/*
 * Record-list adapter for batch-sent messages. It labels unsent records and chooses how each
 * record's body is shown from its type string. Any type other than SMS or WeChat is shown as an
 * image loaded from the record's content.
 */
package com.elmeren.jqz.ui.memberManagement.batchSendMessageRecords

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.timingMessageRecords.BaseMessageRecordAdapter
import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean

class BatchMessageRecordAdapter : BaseMessageRecordAdapter() {
    override fun initTvStatusWhenUnsent(tvStatus: TextView, item: BatchSendMessageRecordListDataBean.Item) {
        tvStatus.isActivated = false
        tvStatus.text = "未发送"
    }

    override fun initContent(helper: BaseViewHolder, item: BatchSendMessageRecordListDataBean.Item) {
        // All three content areas are hidden first, so a recycled row starts with none of them
        // visible before the chosen branch runs.
        helper.setGone(R.id.llImageMessage, false)
        helper.setGone(R.id.rl_wechat_message, false)
        helper.setGone(R.id.tv_content, false)
        when (item.type){
            "短信消息" -> initSms(helper, item)
            "微信消息" -> initWechatMessage(helper, item)
            else -> initImageMessage(helper, item)
        }
    }

    private fun initImageMessage(
        helper: BaseViewHolder,
        item: BatchSendMessageRecordListDataBean.Item
    ) {
        helper.getView<ImageView>(R.id.imageView).also {
            helper.setGone(R.id.llImageMessage, true)
            Glide.with(helper.itemView).load(item.content).into(it)
        }
        // Registering the image as a child view lets the activity's item-child click handler open
        // it enlarged.
        helper.addOnClickListener(R.id.imageView)
    }

}
