/*
 * Holds the list of record types, each with a name, today's count and a flag.
 */
package com.fenvinix.store.memberManagement.recordTypeList

import com.elmeren.engine.data.model.BaseEntity

/**
 * 记录类型列表：flag 决定点击后打开的页面，count 为今日数量
 */
class RecordTypeListDataBean : BaseEntity<MutableList<RecordTypeListDataBean.Bean>>() {
    class Bean {
        var name: String? = null
        var count: Int? = null
        var flag: String? = null
    }
}
