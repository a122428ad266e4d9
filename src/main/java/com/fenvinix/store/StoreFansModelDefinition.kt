/*
 * Koin definition function that builds a StoreFansModel around a FansApiService resolved from the
 * given scope.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.storeFans.StoreFansModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreFansModelDefinition  : Function2<Scope, DefinitionParameters, StoreFansModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): StoreFansModel {
        // The definition parameters are not read here.
        return StoreFansModel(scope.get<FansApiService>())
    }
}
