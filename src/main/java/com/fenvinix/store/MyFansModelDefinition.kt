/*
 * Koin definition that creates MyFansModel around the FansApiService resolved from the scope;
 * definition parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.memberManagement.fans.myFans.MyFansModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MyFansModelDefinition : Function2<Scope, DefinitionParameters, MyFansModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MyFansModel {
        // FansApiService must be registered where this scope can reach it.
        return MyFansModel(scope.get<FansApiService>())
    }
}
