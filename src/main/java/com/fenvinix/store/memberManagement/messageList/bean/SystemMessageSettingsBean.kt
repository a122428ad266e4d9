package com.fenvinix.store.memberManagement.messageList.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 会员中心系统通知设置
 */
class SystemMessageSettingsBean : BaseEntity<Any>()
