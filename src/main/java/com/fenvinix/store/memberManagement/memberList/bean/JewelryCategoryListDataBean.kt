/*
 * Holds a list of jewelry categories, each a code with its name.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.elmeren.engine.data.model.BaseEntity

/**
 * 珠宝大类/小类列表：category 为名称，code 为编码
 */
class JewelryCategoryListDataBean : BaseEntity<MutableList<JewelryCategoryListDataBean.Bean>>() {
    class Bean {
        /**
         * The code identifies the category; category is the text shown.
         */
        var code: String? = null
        var category: String? = null
    }
}
