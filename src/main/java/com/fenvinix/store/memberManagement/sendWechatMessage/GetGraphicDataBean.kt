package com.fenvinix.store.memberManagement.sendWechatMessage

import com.elmeren.engine.data.model.CommonBean

/**
 * 获取图文
 */
data class GetGraphicDataBean(
    var data: GetGraphicBean?
) : CommonBean()
