/*
 * Koin definition function that builds a FanDetailsModel around a FansApiService resolved from the
 * given scope.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.details.FanDetailsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FanDetailsModelDefinition  : Function2<Scope, DefinitionParameters, FanDetailsModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): FanDetailsModel {
        // The definition parameters are not read here.
        return FanDetailsModel(scope.get<FansApiService>())
    }
}
