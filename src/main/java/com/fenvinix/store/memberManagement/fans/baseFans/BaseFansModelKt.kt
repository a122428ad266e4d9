@file:JvmName("BaseFansModelKt")

package com.fenvinix.store.memberManagement.fans.baseFans

/**
 * 查看粉丝权限 - 不可查看
 */
const val CHECK_FANS_PERMISSION_DISABLED = "3"

/**
 * 查看粉丝权限 - 所有顾问持有的粉丝
 */
const val CHECK_FANS_PERMISSION_ALL_GUIDE = "1"

/**
 * 查看粉丝权限 - 只有管理者
 */
const val CHECK_FANS_PERMISSION_ONLY_MANAGER = "2"
