/*
 * Holds the list of official-account templates, each an id and a name.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

import com.elmeren.engine.data.model.BaseEntity

/**
 * 公众号模板（功能应用）列表
 */
class TemplateListDataBean : BaseEntity<MutableList<TemplateListDataBean.Bean>>() {
    class Bean {
        var id: String? = null
        var name: String? = null
    }
}
