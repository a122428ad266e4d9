/*
 * True only for a non-null string with at least one character.
 */
@file:JvmName("StringExtKt")

package com.elmeren.engine.ext

/**
 * 判断非空
 */
fun String?.isNotNullAndEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}
