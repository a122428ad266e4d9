/*
 * Response wrapper whose nullable data holds one topic string; @JvmField exposes both fields
 * directly to Java.
 */
package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.data.model.CommonBean

class PubscribeDataBean : CommonBean() {
    @JvmField
    var data: DataBean? = null

    class DataBean {
        @JvmField
        var topic: String? = null
    }
}
