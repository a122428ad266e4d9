/*
 * Koin definition function that builds an AllocatePublicGuideModel by resolving a
 * MemberManagementApiService from the given scope; the definition parameters are not read.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.allocatePublicGuide.AllocatePublicGuideModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AllocatePublicGuideModelDefinition  : Function2<Scope, DefinitionParameters, AllocatePublicGuideModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): AllocatePublicGuideModel {
        return AllocatePublicGuideModel(scope.get<MemberManagementApiService>())
    }
}
