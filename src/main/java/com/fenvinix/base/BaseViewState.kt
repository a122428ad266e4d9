/*
 * Holds a view's state code, loaded data and error, all nullable.
 */
package com.fenvinix.base

class BaseViewState<T> {
    var currentState: Int? = null
    var data: T? = null
    var error: Throwable? = null
}
