/*
 * Koin definition function that supplies ApiService by asking Network for the phone API; scope and
 * parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.data.remote.Network
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiServiceDefinition : Function2<Scope, DefinitionParameters, ApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApiService =
         Network.getPhoneApi()
}
