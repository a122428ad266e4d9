/*
 * Gives the Gson-mapped shape of a message notification. It carries chat and system unread counts,
 * message identity, sender and receiver, and content fields. Every field is nullable, but the two
 * unread counts start at zero, not null. toString builds a comma-separated dump for logging.
 */
package com.fenvinix.store.messageService.bean

import com.google.gson.annotations.SerializedName

class MessageNotificationBean {
    var chatNotReadCount: Int? = 0
    /**
     * The JSON key "creatTime" is read into this field, so renaming the property does not change
     * the wire name.
     */
    @SerializedName("creatTime")
    var createTime: Long? = null
    var data: String? = null
    var voiceTime: Long? = null
    var from: String? = null
    var id: Int? = null
    var msgCount: Int? = null
    var msgId: String? = null
    var msgType: String? = null
    var sysMsg: String? = null
    var sysNotReadCount: Int? = 0
    var time: Long? = null
    var to: String? = null
    var topState: String? = null
    var openid: String? = null

    /**
     * Fields appear in declaration order through `to`; topState and openid are left out of this
     * output.
     */
    override fun toString(): String {
        return "MessageNotificationBean:" + "chatNotReadCount:" + this.chatNotReadCount + "," + "createTime:" + this.createTime + "," + "data:" + this.data + "," + "voiceTime:" + this.voiceTime + "," + "from:" + this.from + "," + "id:" + this.id + "," + "msgCount:" + this.msgCount + "," + "msgId:" + this.msgId + "," + "msgType:" + this.msgType + "," + "sysMsg:" + this.sysMsg + "," + "sysNotReadCount:" + this.sysNotReadCount + "," + "time:" + this.time + "," + "to:" + this.to
    }
}
