/*
 * The init block gives every instance, subclasses included, an inherited code of 0.
 */
package com.fenvinix.base.entity

import com.elmeren.engine.data.model.CommonBean

/**
 * 默认请求成功
 */
open class SuccessCommonBean : CommonBean() {
    init {
        code = 0
    }
}
