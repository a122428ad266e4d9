/*
 * Carries order and product counts for a sales statistics response. The counts start at 0 but are
 * nullable, so readers still need a null check.
 */
package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean

class JewelrySaleStatisticsDataBean : CommonBean() {

    /**
     * data : {"orderCount":2,"productCount":2}
     */

    var data: DataBean? = null

    class DataBean {
        /**
         * orderCount : 2
         * productCount : 2
         */

        var orderCount: Int? = 0
        var productCount: Int? = 0
    }
}
