/*
 * A response bean: CommonBean plus a nullable list of DefaultPickBean items in data.
 */
package com.fenvinix.base.entity.salequery

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.DefaultPickBean

class StoreDataBean :CommonBean() {
    var data: List<DefaultPickBean>? = null
}
