/*
 * Holds the list of member tags. Each tag carries a selection flag for the picker.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 会员标签列表
 */
class MemberTagListDataBean : BaseEntity<MutableList<MemberTagListDataBean.Bean>>() {
    class Bean {
        var id: Int? = null
        var labelId: Int? = null
        var labelName: String? = null
        /**
         * Unlike the other fields, selected is non-null and starts false.
         */
        var selected = false
    }
}
