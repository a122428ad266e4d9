/*
 * Holds a page of sale orders: dataList carries the rows, and the row count sits in page.total, a
 * separate PageBean, rather than beside the list.
 */
package com.fenvinix.store.data.model.salesListConfirm

import com.elmeren.engine.data.model.CommonBean

/**
 * 销售单确认列表: one page of sale orders waiting for confirmation. position is the 1-based row
 * number the screen gives each order.
 */
class SaleListConfirmDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var dataList: List<DataListBean>? = null
        var page: PageBean? = null

        class DataListBean {
            /**
             * A non-null Int that starts at 0, so a row that was never numbered shows 0.
             */
            var position: Int = 0
            var serialNumber: String? = null
            var serialTime: Long? = null
            var supplier: String? = null
        }

        class PageBean {
            var total: Int = 0
        }
    }
}
