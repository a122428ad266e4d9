/*
 * Builds an AddFollowUpRecordModel for Koin, passing in the MemberManagementApiService resolved
 * from the given scope. The definition parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.addFollowUpRecord.AddFollowUpRecordModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      添加跟单记录model工厂方法
 **/
internal object AddFollowUpRecordModelFactory : Function2<Scope, DefinitionParameters, AddFollowUpRecordModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddFollowUpRecordModel {
        // The scope has to hold a MemberManagementApiService definition, or this lookup fails.
        return AddFollowUpRecordModel(scope.get<MemberManagementApiService>())
    }
}
