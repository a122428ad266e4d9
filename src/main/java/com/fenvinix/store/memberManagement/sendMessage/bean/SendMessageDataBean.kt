/*
 * Holds the parsed send-message response: a nullable data object carrying recipient counts and the
 * resulting message id.
 */
package com.fenvinix.store.memberManagement.sendMessage.bean

import com.elmeren.engine.data.model.CommonBean

class SendMessageDataBean : CommonBean() {
    var data: Bean? = null
    class Bean {
        var memberCount: Int? = null        //发送消息：单人，  接口返回没有根据实际情况
        var count: Int? = null              //群发消息时的具体人数
        var messageId: Int? = null
    }
}
