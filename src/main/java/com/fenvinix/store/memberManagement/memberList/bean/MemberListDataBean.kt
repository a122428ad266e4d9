/*
 * Paged member list response that adds one nullable Long, replyData, to the page fields.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean

class MemberListDataBean : BasePageDataBean<MemberListLiteBean>() {
    var replyData: Long? = null
}
