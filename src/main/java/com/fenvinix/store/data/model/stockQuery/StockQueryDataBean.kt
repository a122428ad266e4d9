package com.fenvinix.store.data.model.stockQuery

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.query.salesQuery.bean.DetailDataListBean

/**
 * 库存查询: the stock totals, per group (title) and per item within each group.
 */
class StockQueryDataBean : CommonBean() {
    var data: StockQueryBean? = null

    class StockQueryBean {
        var total: TotalBean? = null
        var dataList: MutableList<DataListBean>? = null

        class TotalBean {
            var quantity: Int? = null
            var weight: Double? = null
            var sum: Double? = null
        }

        class DataListBean {
            var title: String? = null
            var total: TotalBean? = null
            var detailDataList: List<DetailDataListBean>? = null
        }
    }
}
