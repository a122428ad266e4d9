package com.fenvinix.store.data.model.salesListConfirm

import com.elmeren.engine.data.model.CommonBean

/**
 * 销售反确认的销售单列表（分页）
 */
class SaleListConfirmDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var dataList: List<DataListBean>? = null
        var page: PageBean? = null

        class PageBean {
            var total: Int = 0
        }

        class DataListBean {
            /**
             * 列表中的序号（本地设置，用于隔行变色）
             */
            var position: Int = 0
            var serialNumber: String? = null
            var serialTime: Long = 0
            var supplier: String? = null
        }
    }
}
