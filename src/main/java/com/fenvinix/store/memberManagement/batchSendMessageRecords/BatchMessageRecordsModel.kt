/*
 * Returns "N" as this model's record type and fetches the guide list by passing the inherited api
 * and getSalerId() to ModelUtils.
 */
package com.fenvinix.store.memberManagement.batchSendMessageRecords

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsModel
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils

class BatchMessageRecordsModel(api: MemberManagementApiService) : BaseMessageRecordsModel(api), BatchMessageRecordsContract.Model {
    override fun getRecordType(): String {
        return "N"
    }

    override suspend fun requestGuideList(): GuideListDataBean {
        return ModelUtils.requestGuideList(api,getSalerId())
    }
}
