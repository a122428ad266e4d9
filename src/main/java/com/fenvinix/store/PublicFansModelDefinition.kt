/*
 * Koin definition function that builds a PublicFansModel around a FansApiService resolved from the
 * given scope.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.publicFans.PublicFansModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PublicFansModelDefinition  : Function2<Scope, DefinitionParameters, PublicFansModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): PublicFansModel {
        // The definition parameters are not read here.
        return PublicFansModel(scope.get<FansApiService>())
    }
}
