package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

/**
 * One page of the members, clues or customers a customer-service clerk can chat with.
 */
class ChatCustomerClueListDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var total: Int = 0
        var list: List<ListBean>? = null

        class ListBean {
            var remarkName: String? = null
            var nickname: String? = null
            var name: String? = null
            var openid: String? = null
            var avatarUrl: String? = null
        }
    }
}
