/*
 * Bundles paging data with the chat-detail search filters; both parts start as null.
 */
package com.fenvinix.store.memberManagement.chatSearch.bean

import com.fenvinix.base.entity.desksale.PageDataBean

class ChatDetailRequest(
    var page: PageDataBean? = null,
    var params: ChatDetailRequestParams? = null
)
