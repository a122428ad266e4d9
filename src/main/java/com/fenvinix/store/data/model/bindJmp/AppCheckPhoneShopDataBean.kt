/*
 * Holds a response whose optional data object carries a phone value and an allow value.
 */
package com.fenvinix.store.data.model.bindJmp

import com.elmeren.engine.data.model.CommonBean

class AppCheckPhoneShopDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var allow: String? = null
        var phone: String? = null
    }

}
