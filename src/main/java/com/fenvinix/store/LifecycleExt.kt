/*
 * Lets a LifecycleOwner observe LiveData with a plain lambda; null values are dropped before they
 * reach the lambda.
 */
package com.fenvinix.store

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun <reified T> LifecycleOwner.observe(liveData: LiveData<T>,
                                              crossinline observer: (T) -> Unit) {
    liveData.observe(this, Observer { it?.let { t -> observer(t) } })
}
