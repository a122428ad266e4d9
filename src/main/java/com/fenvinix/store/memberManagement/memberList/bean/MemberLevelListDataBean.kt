/*
 * Holds the list of member levels, each giving only its grade name.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 会员等级列表
 */
class MemberLevelListDataBean : BaseEntity<MutableList<MemberLevelListDataBean.Bean>>() {
    class Bean {
        var gradeName: String? = null
    }
}
