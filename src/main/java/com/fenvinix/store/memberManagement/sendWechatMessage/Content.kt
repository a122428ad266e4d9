package com.fenvinix.store.memberManagement.sendWechatMessage

/**
 * 微信图文信息
 */
data class Content(
    var create_time: Int?,
    var news_item: List<NewsItem>?,
    var update_time: Int?
)
