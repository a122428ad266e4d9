package com.fenvinix.store.data.model.stockQuery

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.QueryDataListBean

/**
 * 库存查询(图片模式): one page of stock goods with their pictures, and the totals of the query.
 */
class StockQueryImageDataBean : CommonBean() {
    var data: DataBean = DataBean()

    class DataBean {
        var dataList: List<QueryDataListBean>? = null
        var total: TotalBean = TotalBean()
        var page: PageBean = PageBean()
    }

    class TotalBean {
        var quantity: Int = 0
        var sum: Double = 0.0
        var net_weight: Double = 0.0
    }

    class PageBean {
        var total: Int = 0
    }
}
