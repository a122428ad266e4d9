/*
 * Creates a CustomerDataRepeatCheckModel over the ApiService resolved from the Koin scope, and
 * ignores any definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.customerDataRepeatCheck.CustomerDataRepeatCheckModel
import com.fenvinix.store.data.remote.ApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerDataRepeatCheckModelProvider : (Scope, DefinitionParameters) -> CustomerDataRepeatCheckModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomerDataRepeatCheckModel {
        // An ApiService binding must be reachable from this scope before the model can be built.
        return CustomerDataRepeatCheckModel(scope.get<ApiService>())
    }
}
