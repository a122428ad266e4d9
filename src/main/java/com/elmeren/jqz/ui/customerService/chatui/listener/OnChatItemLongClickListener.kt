package com.elmeren.jqz.ui.customerService.chatui.listener

import android.view.View

/**
 * 说明：item的长按回调
 */
interface OnChatItemLongClickListener {

    /**
     * item的长按回调
     *
     * @param view         点击的View
     * @param textCopy     要复制的消息
     * @param position     当前item的位置
     * @param isShowDelete 是否显示删除
     */
    fun onLongClick(view: View, textCopy: String, position: Int, isShowDelete: Boolean)
}
