/*
 * Posts an "inviteRegister" MessageInfo on the default EventBus for its subscribers. The message
 * carries a message id from getMsgId() and the current time in epoch milliseconds as a string.
 */
@file:JvmName("FanWechatMessagePreviewPresenterKt")

package com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview

import com.fenvinix.store.cloudChat.getMsgId
import com.fenvinix.store.cloudChat.bean.MessageInfo

import java.util.Date

import org.greenrobot.eventbus.EventBus

fun sendInviteMessage() {
    EventBus.getDefault()
        .post(MessageInfo().apply {
            msgId = getMsgId()
            msgType = "inviteRegister"
            content = "已经发送会员邀请!"
            time = Date().time.toString()
            sendStatus = "0"
            sendState = 5
            sysTitle = "会员邀请"
        })
}
