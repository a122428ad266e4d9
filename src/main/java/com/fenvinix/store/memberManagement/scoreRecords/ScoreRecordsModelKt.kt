/*
 * Score-record type filter values; the empty one means no type is sent with the request.
 */
@file:JvmName("ScoreRecordsModelKt")

package com.fenvinix.store.memberManagement.scoreRecords

const val SCORE_RECORD_TYPE_ALL = ""
const val SCORE_RECORD_TYPE_INCOME = "0"
const val SCORE_RECORD_TYPE_EXPENSE = "1"
