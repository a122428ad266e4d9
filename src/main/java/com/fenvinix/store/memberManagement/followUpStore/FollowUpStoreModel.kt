/*
 * Fetches the salesperson list from the member-management API using the salesperson id from
 * ModelUtils, and applies switchThread to the resulting Observable.
 */
package com.fenvinix.store.memberManagement.followUpStore

import com.fenvinix.base.tools.switchThread
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.query.salesQuery.ModelUtils

import io.reactivex.Observable

class FollowUpStoreModel(private val api: MemberManagementApiService) :
    FollowUpStoreContract.Model {
    override fun requestFollowUpSalerList(): Observable<FollowUpSalerListDataBean> {
        return api
            .requestFollowUpSalerList(getSalerId())
            .switchThread()
    }

    /**
     * The id is read again on each call rather than stored.
     */
    fun getSalerId(): String = ModelUtils.getSalerId()

}
