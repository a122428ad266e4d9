package com.fenvinix.store.memberManagement.messageList.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 会员中心系统通知未读数量
 */
class SystemMessagesCountBean : BaseEntity<Int>()
