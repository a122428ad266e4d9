/*
 * Models one chat message as a list item for a multi-type adapter. The type field picks the item
 * layout, the other fields hold content and send state, and toString prints every field.
 */
package com.fenvinix.store.cloudChat.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * desc: 消息数据
 */

class MessageInfo : MultiItemEntity {

    /**
     * getItemType returns this value, so the adapter chooses the item's view type from it.
     */
    var type: Int = 0
    var content: String? = null
    var filepath: String? = null
    var sendState: Int = 0
    /**
     * Unlike the Int sendState, this status and isTiming are strings that default to "0".
     */
    var sendStatus: String? = "0"
    var time: String? = null
    var header: String? = null
    var isOutdated: Boolean = false
    var imageUrl: String? = null
    var voiceTime: Long = 0
    var msgId: String? = null
    var msgType: String? = null
    var fileRead: String? = null
    var sysTitle: String? = null
    /**
     * sendTime and batchTaskId start as empty strings rather than null.
     */
    var sendTime: String? = ""
    var sendTimeFormatted: String? = null
    var isTiming: String? = "0"
    var batchTaskId: String? = ""



    override fun getItemType(): Int = type

    /**
     * This is not a data class, so any new property must be added here by hand.
     */
    override fun toString(): String {
        return "MessageInfo(type=$type, content=$content, filepath=$filepath," +
                " sendState=$sendState, sendStatus=$sendStatus, time=$time, " +
                "header=$header, isOutdated=$isOutdated, imageUrl=$imageUrl, " +
                "voiceTime=$voiceTime, msgId=$msgId, msgType=$msgType, " +
                "fileRead=$fileRead, sysTitle=$sysTitle, sendTime=$sendTime" +
                ", sendTimeFormatted=$sendTimeFormatted, isTiming=$isTiming" +
                ", batchTaskId=$batchTaskId)"
    }
}
