/*
 * Describes a page of sale authorisation requests as data, holding a total and a list of rows.
 * Every property is nullable with a null default, so an absent total or count stays null, not 0.
 */
package com.fenvinix.store.data.model.salesAuthorize

import com.elmeren.engine.data.model.CommonBean

/**
 * 销售授权列表: one page of sale authorisation requests; date is the request time in
 * milliseconds.
 */
class SaleAuthorizeListDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var total: Int? = null
        var list: List<ListBean>? = null

        class ListBean {
            var shopName: String? = null
            var applicant: String? = null
            var orderNumber: String? = null
            var count: Int? = null
            var date: Long? = null
        }
    }
}
