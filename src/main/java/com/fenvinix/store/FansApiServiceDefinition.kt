/*
 * Koin definition function that supplies FansApiService from Network.getFansApi, ignoring the
 * resolving scope and any definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.FansApiService
import com.fenvinix.store.data.remote.Network
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FansApiServiceDefinition : Function2<Scope, DefinitionParameters, FansApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FansApiService =
        Network.getFansApi()
}
