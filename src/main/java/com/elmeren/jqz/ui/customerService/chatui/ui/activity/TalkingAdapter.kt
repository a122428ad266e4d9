/*
 * Builds the rows of the conversation list shown in the chat screen's new-message popup, one row
 * per ChatRecordsBean. Each row gets a name, a preview line, an HH:mm time, an unread badge and a
 * round avatar loaded with Glide. Tapping the row's photo area hands the record back to
 * ChatActivity.onTalkingClicked, which passes it on to the presenter.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.activity

import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.data.model.cloudChat.MessageDataBean.DataBean.ChatRecordsBean

class TalkingAdapter(
    mTalkingList: List<ChatRecordsBean>,
    private val chatActivity: ChatActivity
) : BaseQuickAdapter<ChatRecordsBean, BaseViewHolder>(R.layout.item_cloud_chat_msg_talking, mTalkingList) {

    override fun convert(helper: BaseViewHolder, item: ChatRecordsBean) {
        // The top label is hidden on every row; nothing in this adapter turns it back on.
        helper.setGone(R.id.tv_item_cloud_chat_msg_talking_top, false)
        helper.setText(R.id.tv_item_cloud_chat_msg_talking_name, item.name)
        // Voice and image messages show a fixed tag instead of their body. Any other non-empty
        // type shows texts. When msgType is empty the content text is not set at all.
        if (!StringUtils.isEmpty(item.msgType)) {
            when (item.msgType) {
                "voice" -> helper.setText(R.id.tv_item_cloud_chat_msg_talking_content, "[语音]")
                "image" -> helper.setText(R.id.tv_item_cloud_chat_msg_talking_content, "[图片]")
                else -> helper.setText(R.id.tv_item_cloud_chat_msg_talking_content, item.texts)
            }
        }
        helper.setText(
            R.id.tv_item_cloud_chat_msg_talking_time,
            DateUtils.stampToDate(item.createTime.toString(), "HH:mm")
        )
        // Zero hides the badge. Values from 1 to 99 show as they are, and anything larger is
        // capped, so notRead = 150 shows "99".
        if (item.notRead != 0) {
            helper.setVisible(R.id.tv_item_cloud_chat_msg_talking_count, true)
            if (item.notRead > 99) {
                helper.setText(R.id.tv_item_cloud_chat_msg_talking_count, "99")
            } else {
                helper.setText(R.id.tv_item_cloud_chat_msg_talking_count, item.notRead.toString())
            }
        }else{
            helper.setVisible(R.id.tv_item_cloud_chat_msg_talking_count, false)
        }
        // Loading through the activity ties the request to that activity's lifecycle. The
        // circle-crop transform gives the avatar its round shape.
        Glide.with(chatActivity)
            .load(item.headimgurl).apply(RequestOptions.circleCropTransform())
            .into(helper.getView<ImageView>(R.id.iv_item_cloud_chat_msg_talking_photo))

        // The click listener is set again on every bind, so a recycled row always reports the
        // record it currently shows.
        helper.getView<LinearLayout>(R.id.ll_item_cloud_chat_msg_talking_photo_item).setOnClickListener {
            chatActivity.onTalkingClicked(item)
        }
    }
}
