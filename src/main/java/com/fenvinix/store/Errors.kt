/*
 * Sealed Throwable subtypes naming failure kinds; only the network and token errors carry an
 * optional code and description.
 */
package com.fenvinix.store

sealed class Errors : Throwable() {
    data class NetworkError(val code: Int? = -1, val desc: String? = "") : Errors()
    data class TokenInvalidError(val code: Int? = -1, val desc: String? = "") : Errors()
    object EmptyInputError : Errors()
    object EmptyResultsError : Errors()
    object SingleError : Errors()
}
