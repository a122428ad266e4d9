package com.fenvinix.store.memberManagement.chatSearch.bean

/**
 * 模型，简单对象：　用户选择聊天类型
 */
class ChatSearchTypeBean(
    var type: Int,                  //选择的类型
    var title: String               //选择标题
)
