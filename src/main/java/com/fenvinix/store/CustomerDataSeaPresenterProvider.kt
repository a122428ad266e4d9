/*
 * Builds a CustomerDataSeaPresenter from a view supplied by the caller and the model bound in the
 * Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.customerDataSea.CustomerDataSeaContract
import com.fenvinix.store.customerDataSea.CustomerDataSeaPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerDataSeaPresenterProvider : (Scope, DefinitionParameters) -> CustomerDataSeaPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomerDataSeaPresenter {
        // The view must be the first lookup parameter, and the model is resolved by its contract
        // type.
        return CustomerDataSeaPresenter(
            params.component1<CustomerDataSeaContract.View>(),
            scope.get<CustomerDataSeaContract.Model>()
        )
    }
}
