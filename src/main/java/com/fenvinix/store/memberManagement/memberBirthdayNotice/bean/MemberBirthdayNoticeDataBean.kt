/*
 * Wraps a mutable list of birthday notice entries alongside the fields inherited from CommonBean;
 * data stays null until set.
 */
package com.fenvinix.store.memberManagement.memberBirthdayNotice.bean

import com.elmeren.engine.data.model.CommonBean

data class MemberBirthdayNoticeDataBean(
    var data: MutableList<MemberBirthdayNoticeBean>? = null
) : CommonBean()
