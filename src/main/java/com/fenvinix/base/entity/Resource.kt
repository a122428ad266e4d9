/*
 * Wraps a result as Loading, Success or Error, each carrying optional data, code and message.
 * toString labels the subtype, and Error also keeps a throwable and passes its error code into
 * code.
 */
package com.fenvinix.base.entity

open class Resource<T>(
    var data: T? = null,
    var code: Int? = null,
    var msg: String? = null
) {
    override fun toString(): String {
        return when {
            this is Loading<T> -> "Loading"
            this is Success<T> -> "Success[data=$data]"
            this is Error<T> -> "Error[exception=$exception code=$code]"
            else -> ""
        }
    }

    class Loading<T>(data: T?=null) : Resource<T>(data)

    class Success<T>(data: T?) : Resource<T>(data)

    class Error<T>(val exception: Throwable?=null, errorCode: Int?=null) : Resource<T>(code = errorCode)
}
