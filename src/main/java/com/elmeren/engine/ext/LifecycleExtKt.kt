/*
 * Observes LiveData for the owner's lifecycle and passes on only non-null values, so null
 * emissions are silently skipped.
 */
@file:JvmName("LifecycleExtKt")

package com.elmeren.engine.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 监听LiveData
 */
fun <T>LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this, Observer {
        it?.let { value ->
            observer(value)
        }
    })
}
