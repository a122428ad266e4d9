/*
 * Builds one page's score-record request for a member, including the stored seller id, and posts
 * it to the member-management API as a JSON body.
 */
package com.fenvinix.store.memberManagement.scoreRecords

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService

class ScoreRecordsModel(private val api: MemberManagementApiService) :
    ScoreRecordsContract.Model {

    override suspend fun requestList(
        memberId: String,
        pageNum: Int,
        pageSize: Int,
        type: String
    ): ScoreRecordsDataBean {

        val map = mutableMapOf<String, Any>()
        map["salerId"] = getSalerId()
        map["memberId"] = memberId
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        // An empty type leaves the key out, so the request carries no type filter at all.
        if (type.isNotEmpty()) {
            map["type"] = type
        }

        return api.requestScoreRecords(map.toJsonBody())
    }

    /**
     * Reads the seller id stored under "salerID" through SPUtils, defaulting to an empty string
     * when nothing is stored.
     */
    fun getSalerId(): String = SPUtils.getString(AppContextUtils.getContext(), "salerID", "")
}
