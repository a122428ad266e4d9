/*
 * Holds one page of a member's purchases.
 */
package com.fenvinix.store.memberManagement.consumedRecords

import com.fenvinix.base.entity.BasePageDataBean

/**
 * 会员消费记录分页数据
 */
class ConsumedRecordsDataBean : BasePageDataBean<ConsumedRecordsDataBean.Item>() {
    class Item {
        var jewelryName: String? = null
        /**
         * amount is numeric, while the gold weight stays text.
         */
        var amount: Double? = null
        var store: String? = null
        var largeCategory: String? = null
        var includeGoldWeight: String? = null
        var orderTime: String? = null
    }
}
