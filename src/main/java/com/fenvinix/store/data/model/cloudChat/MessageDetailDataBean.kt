/*
 * Mirrors a paged history answer: data carries pageNum, pageSize, pages and total for paging, and
 * list holds the messages, each with an id, type, text, sender head image, status fields and
 * several time fields.
 */
package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

/**
 * 聊天记录: one page of a conversation's history.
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
            var headimgurl: String? = null
            var opercode: String? = null
            /**
             * createTime is a Long while time and sendTime are strings; the three are kept
             * separately, so a caller picks whichever one it formats.
             */
            var createTime: Long? = null
            var time: String? = null
            var sendTime: String? = null
            var isTiming: String? = null
            var sendStatus: String? = null
            var isReceive: Int? = null
            var batchTaskId: String? = null
            var fileRead: String? = null
        }
    }
}
