/*
 * Defines the success code 0 and a check that treats a null entity, or code 203 or -6, as an
 * invalid token.
 */
package com.fenvinix.base.network

import com.elmeren.engine.data.model.BaseEntity

/**
 * 后台接口返回约定的正常状态
 */
const val RESPONSE_CODE_SUCCEED = 0

/**
 * 判断后台返回的code是否表示token失效
 */
fun BaseEntity<*>?.isTokenInvalid(): Boolean {
    return if (this != null) {
        this.code == MyHttpCheck.TICKET_EXPIRE_INT ||
            this.code == MyHttpCheck.RESPONSE_CODE_TOKEN_EXPIRED
    } else {
        true
    }
}
