/*
 * Holds enable, online and sum counts in a nested mutable Bean, all null until assigned.
 */
package com.fenvinix.store.data.model.keyAuthorize

import com.elmeren.engine.data.model.CommonBean

class KeyAuthStatDatBean : CommonBean() {

    var data: Bean? = null

    class Bean {

        var enableCount: Int? = null
        var onlineCount: Int? = null
        var sumCount: Int? = null
    }
}
