/*
 * Limits used by atMax: the base count and the cap on shown options.
 */
@file:JvmName("OptionCardsPresenterKt")

package com.fenvinix.store.optionCards

const val MAX_PAGE_COUNT = 5
const val MIN_PAGE_COUNT = 2
