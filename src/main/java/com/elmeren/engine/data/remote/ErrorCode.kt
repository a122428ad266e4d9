/*
 * Fixed integer result codes: zero for success and two negative codes.
 */
package com.elmeren.engine.data.remote

object ErrorCode {

    /**
     * succeed
     */
    const val SUCCEED = 0

    /**
     * ticket过期
     */
    const val TICKET_INVALID = -2

    /**
     * token过期
     */
    const val TOKEN_INVALID = -6

}
