/*
 * Mirrors the clue level answer: data is a nullable list of entries that hold only a name.
 */
package com.fenvinix.store.data.model.customerData

import com.elmeren.engine.data.model.CommonBean

/**
 * 线索等级列表.
 */
class CustomerDataClueLevelDataBean : CommonBean() {
    var data: List<DataBean>? = null

    class DataBean {
        var name: String? = null
    }
}
