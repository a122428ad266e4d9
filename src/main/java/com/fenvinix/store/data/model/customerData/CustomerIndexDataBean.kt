/*
 * Carries four count fields inside a nullable data object; each starts at 0, so an unset count
 * reads as zero, not null.
 */
package com.fenvinix.store.data.model.customerData

import com.elmeren.engine.data.model.CommonBean

/**
 * 客户数据首页
 */
class CustomerIndexDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var customerNum //个人客户数
                = 0
        var clueNum //线索客户数
                = 0
        var callNum //电话记录数
                = 0
        var followNum //跟进记录数
                = 0
    }
}
