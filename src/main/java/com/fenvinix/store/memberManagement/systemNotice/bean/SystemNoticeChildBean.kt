/*
 * Groups a title, a count, a subtitle entry and a list of key-value content lines.
 */
package com.fenvinix.store.memberManagement.systemNotice.bean

data class SystemNoticeChildBean(
    var title: String? = null,
    var num: Int? = null,
    var subTitle: KeyValueBean? = null,//活动
    var content: List<KeyValueBean>? = null
) {//轨迹

    /**
     * num is left out of this text.
     */
    override fun toString(): String {
        return "SystemNoticeChildBean(title=$title, subTitle=$subTitle, content=$content)"
    }
}
