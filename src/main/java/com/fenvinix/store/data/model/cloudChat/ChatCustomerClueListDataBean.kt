/*
 * Wraps a paged people list. data.total counts all matches, data.list holds this page's entries,
 * each keyed by openid with name, nickname, remark name and avatar, and every field may be null.
 */
package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

/**
 * 会员/线索/客户列表: one page of the people a chat can be opened with.
 */
class ChatCustomerClueListDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var total: Int? = null
        var list: List<ListBean>? = null

        class ListBean {
            var openid: String? = null
            var name: String? = null
            var nickname: String? = null
            var remarkName: String? = null
            var avatarUrl: String? = null
        }
    }
}
