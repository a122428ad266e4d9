package com.elmeren.engine.util

object BackHomeUtil {
    private var impl: IBackHome? = null

    /**
     * Must be set before the first read. Reading it unset throws IllegalArgumentException.
     */
    var backHomeImpl: IBackHome
        get() = impl
                ?: throw IllegalArgumentException("Init and implements IBackHome first in your MainActivity module !")
        set(value) {
            impl = value
        }
}
