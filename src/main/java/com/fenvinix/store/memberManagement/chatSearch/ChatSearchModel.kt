/*
 * Implements the chat search model by serializing each request to a JSON body, calling ApiService
 * and applying switchThread to the returned Observable.
 */
package com.fenvinix.store.memberManagement.chatSearch

import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatDetailRequest
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatMessageDataBean
import com.fenvinix.store.memberManagement.chatSearch.bean.QueryChatDateBean

import io.reactivex.Observable

/**
 * Description: 聊天搜索
 */
class ChatSearchModel constructor(private val phoneApi: ApiService) : ChatSearchContract.Model {

    override fun chatDetail(request: ChatDetailRequest): Observable<ChatMessageDataBean> {
        // The whole request, with both page and params, is serialized as the body.
        return phoneApi.chatSearchDetail(toJsonBody(request)).switchThread()
    }

    override fun queryChatDate(openid: String): Observable<QueryChatDateBean> {
        // The openid is wrapped in a one-entry map under the key "openid" before serializing.
        return phoneApi.queryChatDate(toJsonBody(mutableMapOf<String, String>().apply { put("openid", openid) })).switchThread()
    }
}
