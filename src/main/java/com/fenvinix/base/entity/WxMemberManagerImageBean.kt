/*
 * Response bean whose data payload is a nullable Double, exposed as a Java field.
 */
package com.fenvinix.base.entity

import com.elmeren.engine.data.model.CommonBean

class WxMemberManagerImageBean : CommonBean() {
    @JvmField var data: Double? = null
}
