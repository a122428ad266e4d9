/*
 * Koin definition that builds ManagerFansModel around the MemberManagementApiService resolved from
 * the scope; it ignores definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.managerFans.ManagerFansModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManagerFansModelDefinition : Function2<Scope, DefinitionParameters, ManagerFansModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ManagerFansModel {
        // MemberManagementApiService must be registered where this scope can resolve it.
        return ManagerFansModel(scope.get<MemberManagementApiService>())
    }
}
