package com.fenvinix.store.data.model.cloudChat

/**
 *   Desc:刷新备注事件通知
 */
class RemarkChangedEvent(
    var msg: String? = null,
    var memberId: String? = null,
    var remarkName: String? = null
)
