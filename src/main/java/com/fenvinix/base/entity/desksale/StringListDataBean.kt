/*
 * Wraps a nullable string list, and @JvmField exposes data as a plain field to Java.
 */
package com.fenvinix.base.entity.desksale

import com.elmeren.engine.data.model.CommonBean

class StringListDataBean : CommonBean() {
    @JvmField
    var data: List<String>? = null
}
