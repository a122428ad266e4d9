/*
 * Builds a CustomerDataRepeatCheckPresenter from a view supplied by the caller and the
 * repeat-check model bound in the Koin scope.
 */
package com.fenvinix.store

import com.fenvinix.store.customerDataRepeatCheck.CustomerDataRepeatCheckContract
import com.fenvinix.store.customerDataRepeatCheck.CustomerDataRepeatCheckPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CustomerDataRepeatCheckPresenterProvider : (Scope, DefinitionParameters) -> CustomerDataRepeatCheckPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomerDataRepeatCheckPresenter {
        // The view comes from the first lookup parameter. The model is looked up by its contract
        // type, which needs a matching binding.
        return CustomerDataRepeatCheckPresenter(
            params.component1<CustomerDataRepeatCheckContract.View>(),
            scope.get<CustomerDataRepeatCheckContract.Model>()
        )
    }
}
