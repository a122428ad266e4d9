/*
 * Koin definition that builds a FanVagueSearchModel around the FansApiService resolved from the
 * calling scope; it ignores definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.searchResult.FanVagueSearchModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FanVagueSearchModelDefinition : Function2<Scope, DefinitionParameters, FanVagueSearchModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FanVagueSearchModel {
        // FansApiService must be registered where this scope can resolve it.
        return FanVagueSearchModel(scope.get<FansApiService>())
    }
}
