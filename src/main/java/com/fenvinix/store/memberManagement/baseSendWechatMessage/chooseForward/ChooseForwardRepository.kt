/*
 * Exposes suspend functions that await calls on the member-management API service, one for the
 * template list and one for graphic content.
 */
package com.fenvinix.store.memberManagement.baseSendWechatMessage.chooseForward

import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.data.remote.await
import com.fenvinix.store.memberManagement.sendWechatMessage.GetGraphicDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean

class ChooseForwardRepository(private val api: MemberManagementApiService) {

    /**
     * 请求模板消息列表
     */
    suspend fun requestTemplateList(): TemplateListDataBean = api.requestTemplateList2().await()

    /**
     * 获取图文
     */
    suspend fun getGraphic(type: String, indexSet: Int, count: Int): GetGraphicDataBean {
        // Puts type, indexSet and count into a map, converts it with toJsonBody and awaits the
        // getGraphic call.
        return mutableMapOf<String, Any>().apply {
            put("type", type)
            put("indexSet", indexSet)
            put("count", count)
        }.let {
            api.getGraphic(it.toJsonBody()).await()
        }
    }

}
