/*
 * A mutable pair of nullable strings: one range's name and value.
 */
package com.fenvinix.store.stockCheck.editRange

/**
 * 新建盘点单的一项盘点范围：name 为范围类型（首饰大类、首饰小类、首饰类别、柜组），value 为所选的值
 */
class CategoryRangeEntity {
    var name: String? = null
    var value: String? = null
}
