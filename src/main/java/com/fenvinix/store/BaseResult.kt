/*
 * Wraps an outcome as a Success holding data or a Failure holding a Throwable; the factories
 * return the base type.
 */
package com.fenvinix.store

sealed class BaseResult<out T> {

    class Success<T>(val data: T) : BaseResult<T>()

    class Failure(val error: Throwable) : BaseResult<Nothing>()

    companion object {
        fun <T> success(result: T): BaseResult<T> = Success(result)
        fun <T> failure(error: Throwable): BaseResult<T> = Failure(error)
    }
}
