/*
 * Wraps the saler id, member id and paging values into one JSON body and returns the API's page of
 * consumed records.
 */
package com.fenvinix.store.memberManagement.consumedRecords

import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

class ConsumedRecordsModel(private val api: MemberManagementApiService) : ConsumedRecordsContract.Model {

    override suspend fun requestList(memberId: String, pageNum: Int, pageSize: Int) = api.requestConsumedRecords(mapOf(
            "salerId" to salerId,
            "memberId" to memberId,
            "pageNum" to pageNum,
            "pageSize" to pageSize
    ).toJsonBody())

    /**
     * A getter, so each request reads the current id from ModelUtils.
     */
    val salerId: String
        get() = ModelUtils.getSalerId()


}
