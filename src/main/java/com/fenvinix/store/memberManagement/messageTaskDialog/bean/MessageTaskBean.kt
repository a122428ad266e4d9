/*
 * Holds one pending message task: its name, page type and count.
 */
package com.fenvinix.store.memberManagement.messageTaskDialog.bean

/**
 * 未处理的消息任务：type 决定点击后打开的页面，value 为条数
 */
class MessageTaskBean {
    var name: String? = null
    var type: String? = null
    var value: Int? = null
}
