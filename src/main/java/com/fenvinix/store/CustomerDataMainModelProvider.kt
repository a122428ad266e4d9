/*
 * Creates a CustomerDataMainModel backed by the ApiService bound in the Koin scope, and ignores
 * any definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.customerDataMain.CustomerDataMainModel
import com.fenvinix.store.data.remote.ApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerDataMainModelProvider : (Scope, DefinitionParameters) -> CustomerDataMainModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomerDataMainModel {
        // Each invocation constructs a new model around that service.
        return CustomerDataMainModel(scope.get<ApiService>())
    }
}
