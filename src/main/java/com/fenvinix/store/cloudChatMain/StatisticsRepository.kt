/*
 * Builds JSON request bodies from the current account in the Single holder. It awaits the two
 * statistics endpoints on ApiService and returns their parsed beans.
 */
package com.fenvinix.store.cloudChatMain

import com.fenvinix.base.Single
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.cloudChat.StatisticsDataBean
import com.fenvinix.store.data.model.cloudChat.StatisticsDetailDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.data.remote.await

class StatisticsRepository(
    private val api: ApiService
) {

    //接待统计数据
    suspend fun customerServerStatistics(): StatisticsDataBean {
        val paramsMap: MutableMap<String, Any> = mutableMapOf(
            "isManager" to Single.get().isManager(),
            "accountId" to Single.get().accountId!!
        )
        return api.customerServerStatistics(toJsonBody(paramsMap)).await()
    }

    //历史接待数据
    suspend fun customerServerHistoryStatistics():StatisticsDetailDataBean {
        // Unlike customerServerStatistics, this request sends only accountId, without isManager.
        val paramsMap: MutableMap<String, Any> = mutableMapOf(
            "accountId" to Single.get().accountId!!
        )
        return api.customerServerHistoryStatistics(toJsonBody(paramsMap)).await()
    }
}
