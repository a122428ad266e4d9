package com.fenvinix.store.memberManagement.chatSearch.bean

/**
 * 模型，简单对象：　用户聊天数据返回，查询后的数据，具体信息及分页类
 */
data class ChatMessagePageDataBean(
    var dataSize: Int? = null,
    var list: List<ChatMessageBean>? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var pages: Int? = null,
    var size: Int? = null,
    var total: Int? = null
)
