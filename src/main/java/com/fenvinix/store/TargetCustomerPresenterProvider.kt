/*
 * Builds a TargetCustomerPresenter from a view supplied by the caller and the model bound in the
 * Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.targetCustomer.TargetCustomerContract
import com.fenvinix.store.targetCustomer.TargetCustomerPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TargetCustomerPresenterProvider: (Scope, DefinitionParameters) -> TargetCustomerPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): TargetCustomerPresenter {
        // The view must be the first lookup parameter, and the model is fetched by its contract
        // type.
        return TargetCustomerPresenter(
            params.component1<TargetCustomerContract.View>(),
            scope.get<TargetCustomerContract.Model>()
        )
    }
}
