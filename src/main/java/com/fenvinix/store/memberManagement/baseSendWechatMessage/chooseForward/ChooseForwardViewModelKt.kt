package com.fenvinix.store.memberManagement.baseSendWechatMessage.chooseForward

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.toast

// Codes -2 and -6 are handed to onTokenError; any other non-zero code is shown as a toast.
fun <T : CommonBean>T.validateCode(
    onSuccess: (T) -> Unit,
    onTokenError: (String) -> Unit
) {
    when (this.code) {
        0 -> {
            onSuccess.invoke(this)
        }
        -2 -> {
            onTokenError.invoke(this.msg ?: "")
        }
        -6 -> {
            onTokenError.invoke(this.msg ?: "")
        }
        else -> {
            // These codes reach neither callback, so callers receive no failure signal.
            this.msg.toast()
        }
    }
}
