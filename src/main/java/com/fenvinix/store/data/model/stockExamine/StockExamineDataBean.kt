package com.fenvinix.store.data.model.stockExamine

import com.elmeren.engine.data.model.CommonBean

/**
 * 入库审核单列表（分页）
 */
class StockExamineDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var dataList: List<DataListBean> = ArrayList()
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
            var quantity: Int = 0
            var weight: Double = 0.0
            var price: Double = 0.0
            var cost: Double = 0.0
            var jewelryLargeCategory: String? = null
            var operator: String? = null
            var createdTime: Long = 0
            var confirmor: String? = null
            var confirmTime: Long = 0
        }
    }
}
