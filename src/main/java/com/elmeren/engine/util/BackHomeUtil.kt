package com.elmeren.engine.util

object BackHomeUtil {
    private var impl: IBackHome? = null

    /**
     * Must be set before the first read. Reading it unset throws IllegalArgumentException.
     */
    @get:JvmName("requireBackHomeImpl")
    var backHomeImpl: IBackHome
        get() = impl
                ?: throw IllegalArgumentException("Init and implements IBackHome first in your MainActivity module !")
        set(value) {
            impl = value
        }

    /** The registered impl, or null when none is registered yet. */
    fun getBackHomeImpl(): IBackHome? = impl
}
