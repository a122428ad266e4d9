/*
 * Builds a CustomerDataMainPresenter by joining a view passed at lookup time with the model bound
 * in the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.customerDataMain.CustomerDataMainContract
import com.fenvinix.store.customerDataMain.CustomerDataMainPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerDataMainPresenterProvider : (Scope, DefinitionParameters) -> CustomerDataMainPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomerDataMainPresenter {
        // The view must be supplied as the first lookup parameter, since component1 reads position
        // zero.
        return CustomerDataMainPresenter(
            params.component1<CustomerDataMainContract.View>(),
            scope.get<CustomerDataMainContract.Model>()
        )
    }
}
