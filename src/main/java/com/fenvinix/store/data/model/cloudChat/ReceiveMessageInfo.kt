/*
 * Carries one pushed message as nullable strings: data holds the content, from and to name the two
 * sides, and msgType and msgId identify it.
 */
package com.fenvinix.store.data.model.cloudChat

/**
 * A chat message that arrived by push, handed from the message service to the open chat screen.
 * time is the voice length in milliseconds, creatTime the send time.
 */
class ReceiveMessageInfo {
    var data: String? = null
    var from: String? = null
    var time: String? = null
    var to: String? = null
    var creatTime: String? = null
    var msgType: String? = null
    var msgId: String? = null
}
