package com.fenvinix.store.memberManagement.chatSearch.bean

/**
 * 模型，简单对象：　用户选择聊天总消息查询条件
 */
class ChatSearchDataEvent(
    var startTime: String? = null,  //开始时间
    var msgType: String? = null,    //消息类型
    var endTime: String? = null,    //结束时间
    var kw: String? = null,         //消息内容关键词
    var msgId: String? = null       //聊天记录id
)
