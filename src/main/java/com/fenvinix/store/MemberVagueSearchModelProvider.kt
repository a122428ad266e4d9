/*
 * Creates a MemberVagueSearchModel around the MemberManagementApiService resolved from the Koin
 * scope, and ignores the definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.memberVagueSearch.MemberVagueSearchModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MemberVagueSearchModelProvider: (Scope, DefinitionParameters) -> MemberVagueSearchModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): MemberVagueSearchModel {
        // A MemberManagementApiService binding must be reachable from this scope.
        return MemberVagueSearchModel(scope.get<MemberManagementApiService>())
    }
}
