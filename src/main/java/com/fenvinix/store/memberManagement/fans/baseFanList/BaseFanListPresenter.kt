package com.fenvinix.store.memberManagement.fans.baseFanList

/**
 * 3 × 24 × 60 × 60 × 1000 = 259,200,000, which fits in Int.
 */
const val MILLI_SECOND_THREE_DAY = 3 * 24 * 60 * 60 * 1000

const val MILLI_SECOND_ONE_DAY = 24 * 60 * 60 * 1000

const val SORT_TYPE_CREATE_TIME_REVERSE_ORDER = 1

const val SORT_TYPE_CREATE_TIME_ORDER = 2

const val SORT_TYPE_FOLLOW_UP_TIME_DESCENDING = 3

const val SORT_TYPE_FOLLOW_UP_TIME_ASCENDING = 4

const val SORT_ORDER_DESCENDING = "Y"

const val SORT_ORDER_ASCENDING = "N"

const val QUERY_TYPE_UNALLOCATED_FANS = "Y"

const val QUERY_TYPE_ALLOCATED_FANS = "N"

const val MEMBER_MANAGEMENT_PERMISSION_FLAG_ENABLED = "1"

const val MEMBER_MANAGEMENT_PERMISSION_FLAG_DISABLED = "0"

const val RESPONSE_CODE_NO_PERMISSION = -1

/**
 * Only the exact string "0" counts as disabled; null or any other value gives false.
 */
fun String?.disabled(): Boolean {
    return this == MEMBER_MANAGEMENT_PERMISSION_FLAG_DISABLED
}

/**
 * False when createTime is null, and true for anything less than 72 hours old.
 */
fun getIsNewMember(createTime: Long?, currentTime: Long): Boolean {
    return createTime != null && (currentTime - createTime < MILLI_SECOND_THREE_DAY)
}

/**
 * Whole days, truncated, so 47 hours gives 1. Returns null when createTime is null.
 */
fun getCreatedDays(createTime: Long?, currentTime: Long): Int? {
    return createTime?.let {
        ((currentTime - createTime) / MILLI_SECOND_ONE_DAY).toInt()
    }
}
