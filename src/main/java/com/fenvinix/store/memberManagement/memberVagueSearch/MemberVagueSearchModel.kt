/*
 * Implements the member search model. List requests go to ModelUtils with the saler id from the
 * base model, and the manager flag is read from shared preferences.
 */
package com.fenvinix.store.memberManagement.memberVagueSearch

import com.elmeren.engine.util.SPUtils
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseVagueSearch.BaseVagueSearchModel
import com.fenvinix.store.memberManagement.memberList.bean.MemberAdvancedSearchEntity
import com.fenvinix.store.memberManagement.memberList.bean.MemberListDataBean
import com.fenvinix.store.query.salesQuery.ModelUtils
import java.util.Date

class MemberVagueSearchModel(
    private val api: MemberManagementApiService,
) : BaseVagueSearchModel(), MemberVagueSearchContract.Model {
    override suspend fun requestMemberList(searchEntity: MemberAdvancedSearchEntity): MemberListDataBean {
        return ModelUtils.requestMemberList(api, getSalerId(), searchEntity)
    }

    override val isManager: Boolean
        get() = SPUtils.isManager()

    /**
     * Read again on each access, so every call returns the current clock in milliseconds.
     */
    override val currentTime: Long
        get() = Date().time

}
