package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean
import java.math.BigDecimal

/**
 * 优惠项目
 */
class CouponCategoryListDataBean : CommonBean() {
    var data: List<DataBean>? = null

    class DataBean {
        var name: String = ""
        var maxAmount: BigDecimal? = null
        var preferenAmount: BigDecimal? = null
    }
}
