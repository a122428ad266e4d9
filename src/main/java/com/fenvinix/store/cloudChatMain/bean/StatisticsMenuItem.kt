package com.fenvinix.store.cloudChatMain.bean

/**
 * 统计
 */
class StatisticsMenuItem(
    var count: String,
    val unit: String,
    val tips: String,
    val isTopSpace: Boolean,
)
