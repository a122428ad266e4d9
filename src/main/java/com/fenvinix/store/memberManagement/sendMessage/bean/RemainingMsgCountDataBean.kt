/*
 * Wraps the SMS balance, which the server sends as text.
 */
package com.fenvinix.store.memberManagement.sendMessage.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 短信账户剩余条数
 */
class RemainingMsgCountDataBean : BaseEntity<RemainingMsgCountDataBean.Bean>() {
    class Bean {
        var count: String? = null
    }
}
