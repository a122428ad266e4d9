/*
 * Creates a MemberAdvancedSearchModel from the MemberManagementApiService in the Koin scope, not
 * from the ApiService the customer and target-customer model providers use. Parameters are
 * ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.memberAdvancedSearch.MemberAdvancedSearchModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MemberAdvancedSearchModelProvider: (Scope, DefinitionParameters) -> MemberAdvancedSearchModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): MemberAdvancedSearchModel {
        // Each invocation builds a new model.
        return MemberAdvancedSearchModel(scope.get<MemberManagementApiService>())
    }
}
