package com.elmeren.jqz.ui.memberManagement.messageListFragment

/**
 * 消息列表未读总数变化（会话未读 + 系统通知未读）
 */
class OnUnreadMessageCountUpdatedEvent(val count: Int)
