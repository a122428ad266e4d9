/*
 * Shared limits and flag values: a 200-character content cap, "Y"/"N" message types and "1"/"0"
 * flags.
 */
@file:JvmName("BaseSendSmsMessagePresenterKt")

package com.fenvinix.store.memberManagement.baseSendSmsMessage

const val MESSAGE_CONTENT_LENGTH = 200

const val MESSAGE_TYPE_TIMING = "Y"

const val MESSAGE_TYPE_IMMEDIATELY = "N"

const val MESSAGE_TYPE_TIMING_FLAG = "1"

const val MESSAGE_TYPE_IMMEDIATELY_FLAG = "0"
