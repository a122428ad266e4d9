package com.elmeren.engine.data.model

/**
 * A three-state result: Loading, Success with typed data, or Error with an exception.
 */
sealed class Result<out R> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>() // 失败
    object Loading : Result<Nothing>() // 处理中
}
