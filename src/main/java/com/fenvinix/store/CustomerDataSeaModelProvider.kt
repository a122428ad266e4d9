/*
 * Creates a CustomerDataSeaModel over the ApiService bound in the Koin scope, and leaves the
 * definition parameters unused.
 */
package com.fenvinix.store

import com.fenvinix.store.customerDataSea.CustomerDataSeaModel
import com.fenvinix.store.data.remote.ApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerDataSeaModelProvider: (Scope, DefinitionParameters) -> CustomerDataSeaModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomerDataSeaModel {
        // Each invocation constructs a new model around that service.
        return CustomerDataSeaModel(scope.get<ApiService>())
    }
}
