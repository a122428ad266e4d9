/*
 * Single-method callback that takes one non-null value and returns nothing.
 */
package com.elmeren.engine.functional

@FunctionalInterface
interface Consumer<T : Any> {
    fun accept(t: T)
}
