/*
 * Holds a nullable label name and label id, both mutable.
 */
package com.fenvinix.store.memberManagement.addTag.bean

class LabelIdBean (
    var labelName: String? = null,
    var labelId: Int? = null
)
