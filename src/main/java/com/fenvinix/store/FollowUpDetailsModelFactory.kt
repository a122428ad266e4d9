/*
 * Builds a FollowUpDetailsModel for Koin, passing in the MemberManagementApiService resolved from
 * the given scope. The definition parameters are not read.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.followUpDetails.FollowUpDetailsModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      跟单详情model工厂方法
 **/
internal object FollowUpDetailsModelFactory : Function2<Scope, DefinitionParameters, FollowUpDetailsModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FollowUpDetailsModel {
        // This resolves from the scope, so the service must be registered where this factory is
        // used.
        return FollowUpDetailsModel(scope.get<MemberManagementApiService>())
    }
}
