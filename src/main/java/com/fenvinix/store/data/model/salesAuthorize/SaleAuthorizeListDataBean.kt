package com.fenvinix.store.data.model.salesAuthorize

import com.elmeren.engine.data.model.CommonBean

/**
 * 销售授权申请列表（分页）
 */
class SaleAuthorizeListDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var total: Int? = null
        var list: List<ListBean>? = null

        class ListBean {
            var orderNumber: String? = null
            var shopName: String? = null
            var applicant: String? = null
            var count: Int? = null
            var date: Long? = null
        }
    }
}
