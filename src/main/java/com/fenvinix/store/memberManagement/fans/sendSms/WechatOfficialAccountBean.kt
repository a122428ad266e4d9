/*
 * Wraps the reply that names the official account.
 */
package com.fenvinix.store.memberManagement.fans.sendSms

import com.elmeren.engine.data.model.BaseEntity

/**
 * 公众号信息：name 为公众号名称
 */
class WechatOfficialAccountBean : BaseEntity<WechatOfficialAccountBean.Bean>() {
    class Bean {
        var name: String? = null
    }
}
