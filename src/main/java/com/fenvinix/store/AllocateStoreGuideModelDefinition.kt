/*
 * Koin definition function that builds an AllocateStoreGuideModel by resolving a
 * MemberManagementApiService from the given scope; the definition parameters are not read.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.allocateStoreGuide.AllocateStoreGuideModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AllocateStoreGuideModelDefinition  : Function2<Scope, DefinitionParameters, AllocateStoreGuideModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): AllocateStoreGuideModel {
        return AllocateStoreGuideModel(scope.get<MemberManagementApiService>())
    }
}
