/*
 * Answers the presenter's manager check by delegating to ModelUtils.getIsManager.
 */
package com.fenvinix.store.memberManagement.followUpRecords

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

class FollowUpRecordsModel (private val api: MemberManagementApiService) : FollowUpRecordsContract.Model {

    override fun getIsManager(): Boolean = ModelUtils.getIsManager()
}
