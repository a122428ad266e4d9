/*
 * Koin definition that builds GuideFansModel around the MemberManagementApiService resolved from
 * the scope; definition parameters are unused.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.fans.guideFans.GuideFansModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GuideFansModelDefinition : Function2<Scope, DefinitionParameters, GuideFansModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GuideFansModel {
        // The service must be resolvable from this scope.
        return GuideFansModel(scope.get<MemberManagementApiService>())
    }
}
