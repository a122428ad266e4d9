package com.fenvinix.store.memberManagement.chatSearch.bean

import com.elmeren.engine.data.model.CommonBean

/**
 * 模型，简单对象：　用户选择聊天日期查询数据返回
 */
data class QueryChatDateBean(
    var data: QueryChatBean? = null
) : CommonBean()
