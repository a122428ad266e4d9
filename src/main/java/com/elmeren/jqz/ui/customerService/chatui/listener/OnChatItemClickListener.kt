package com.elmeren.jqz.ui.customerService.chatui.listener

import android.view.View
import android.widget.ImageView

import com.fenvinix.store.cloudChat.bean.MessageInfo

/**
 * 说明：item的点击回调
 */
interface OnChatItemClickListener {

    /**
     * 编辑推广任务下次执行时间
     *
     * @param msgId         正在编辑的信息Id
     * @param batchTaskId   正在编辑的任务Id
     * @param sendTime      之前的发送时间
     */
    fun onEditTime(msgId: String?, batchTaskId: String?, sendTime: String?)

    /**
     * 重新发送信息
     * @param imageView 要编辑的图片，和提示图标
     * @param position 第几条信息
     */
    fun onResend(imageView: ImageView?, position: Int)

    /**
     * 点击播放语音
     *
     * @param imageView 语音的图标
     */
    fun onVoiceClick(imageView: ImageView?, position: Int)

    /**
     * 点击图片
     */
    fun onImageClick(view: View?, item: MessageInfo)

    /**
     * 点击头像
     */
    fun onHeaderClick(position: Int)

    /**
     * 点击聊天界面背景，设置壁纸
     */
    fun onWallPaperClick()
}
