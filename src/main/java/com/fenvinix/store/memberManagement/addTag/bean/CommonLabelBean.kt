/*
 * Holds one frequently used label: its numeric id and its display name.
 */
package com.fenvinix.store.memberManagement.addTag.bean

/**
 * 常用标签
 */
class CommonLabelBean {
    var id: Int? = null
    var labelName: String? = null
}
