/*
 * Declares two negative integer constants that Java code reaches through the StoreFansPresenterKt
 * class.
 */
@file:JvmName("StoreFansPresenterKt")

package com.fenvinix.store.memberManagement.fans.storeFans

const val RESPONSE_CODE_GOT = -1
const val RESPONSE_CODE_OVER_LIMIT = -2
