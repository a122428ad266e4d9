package com.fenvinix.store.memberManagement.systemNotice.bean

import com.elmeren.engine.data.model.CommonBean

/**
 * 系统通知
 */
data class SystemNoticeDataBean(
    var data: SystemNoticeInfoBean?
) : CommonBean()
