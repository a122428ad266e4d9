/*
 * Creates a TargetCustomerModel over the ApiService bound in the Koin scope, and ignores the
 * definition parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.targetCustomer.TargetCustomerModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TargetCustomerModelProvider: (Scope, DefinitionParameters) -> TargetCustomerModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): TargetCustomerModel {
        // Each invocation builds a new model.
        return TargetCustomerModel(scope.get<ApiService>())
    }
}
