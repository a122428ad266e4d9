/*
 * Pairs a required message string with an optional notification bean so both travel as one event
 * object.
 */
package com.fenvinix.store.data.model.cloudChat

import com.fenvinix.store.messageService.bean.MessageNotificationBean

/**
 * 里面包含了一个Bean和一个String字符串
 */
class ChatNoticeEvent {
    var msg: String
    var bNoticeMsgBean: MessageNotificationBean?
    constructor(msg:String ,bNoticeMsgBean: MessageNotificationBean?) {
        this.msg=msg
        this.bNoticeMsgBean = bNoticeMsgBean
    }

}
