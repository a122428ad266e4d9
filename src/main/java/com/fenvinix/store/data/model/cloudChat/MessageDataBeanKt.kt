/*
 * Extension on a nullable record, so callers need no null check. It returns the first name field
 * that passes isNotNullAndEmpty, or an empty string when none does or the record is null.
 */
@file:JvmName("MessageDataBeanKt")

package com.fenvinix.store.data.model.cloudChat

import com.elmeren.engine.ext.isNotNullAndEmpty

// Display name preference: remark name, then nickname, then name
fun MessageDataBean.DataBean.ChatRecordsBean?.getChatRecordsBeanName(): String {
    var tempName: String = ""
    if (this != null) {
        if (remarkName.isNotNullAndEmpty()) {
            tempName = remarkName!!
        } else if (nickName.isNotNullAndEmpty()) {
            tempName = nickName!!
        } else if ((name != null && name.isNotNullAndEmpty())) {
            tempName = name!!
        }
    }
    return tempName
}
