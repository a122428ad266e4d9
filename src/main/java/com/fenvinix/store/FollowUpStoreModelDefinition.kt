/*
 * Koin definition that creates a FollowUpStoreModel around the MemberManagementApiService resolved
 * from the scope; definition parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.followUpStore.FollowUpStoreModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FollowUpStoreModelDefinition : Function2<Scope, DefinitionParameters, FollowUpStoreModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FollowUpStoreModel {
        // MemberManagementApiService must be registered where this scope can reach it.
        return FollowUpStoreModel(scope.get<MemberManagementApiService>())
    }
}
