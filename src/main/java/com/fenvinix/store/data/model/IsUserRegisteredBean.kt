/*
 * Response model with a nullable data object holding an integer pwd.
 */
package com.fenvinix.store.data.model

import com.elmeren.engine.data.model.CommonBean

class IsUserRegisteredBean : CommonBean() {
    var data: Bean? = null

    class Bean {
        var pwd: Int? = null
    }
}
