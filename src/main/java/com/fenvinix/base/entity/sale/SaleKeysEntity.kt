package com.fenvinix.base.entity.sale

/**
 * 表格的列（字段名、中文名、是否显示、排序）
 */
class SaleKeysEntity {
    class ShowFiledEntity {
        var filed: String? = null
        var name: String? = null
        /**
         * "1"：显示
         */
        var check: String? = null
        var sort: Int = 0
    }
}
