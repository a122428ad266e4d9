package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean

/**
 * 新建柜台单的结果（单号）
 */
class InsertCabinetOrderDataBean : CommonBean() {
    var data: DataBean? = null

    class DataBean {
        var orderNo: String? = null
    }
}
