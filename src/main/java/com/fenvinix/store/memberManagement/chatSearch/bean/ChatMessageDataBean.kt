package com.fenvinix.store.memberManagement.chatSearch.bean

import com.elmeren.engine.data.model.CommonBean

/**
 * 模型，简单对象：　用户聊天数据返回
 */
data class ChatMessageDataBean(
    var data: ChatMessagePageDataBean? = null
) : CommonBean()
