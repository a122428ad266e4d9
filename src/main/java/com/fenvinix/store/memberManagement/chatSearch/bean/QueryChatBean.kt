package com.fenvinix.store.memberManagement.chatSearch.bean

/**
 * 模型，简单对象：　用户选择聊天日期查询数据返回，具体信息类
 */
data class QueryChatBean(
    var chatDateList: MutableList<String>? = null,  //日期列表
    var openid: String? = null                      //用户openid
)
