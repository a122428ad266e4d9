package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

/**
 * One page of a conversation's history (chat-web/bChat/chatDetail).
 */
class MessageDetailDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var pageNum: Int? = null
        var pageSize: Int? = null
        var pages: Int? = null
        var total: Int? = null
        var list: List<ListBean>? = null

        class ListBean {
            var msgId: String? = null
            var msgType: String? = null
            var texts: String? = null
            var time: String? = null
            var createTime: Long? = null
            var sendTime: String? = null
            var sendStatus: String? = null
            var isTiming: String? = null
            var isReceive: Int? = null
            var fileRead: String? = null
            var opercode: String? = null
            var headimgurl: String? = null
            var batchTaskId: String? = null
        }
    }
}
