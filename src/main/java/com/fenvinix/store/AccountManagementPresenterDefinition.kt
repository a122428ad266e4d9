/*
 * Koin definition that builds an AccountManagementPresenter from a caller-supplied first parameter
 * and a dependency resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.account.accountManagement.AccountManagementPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountManagementPresenterDefinition: Function2<Scope,DefinitionParameters,AccountManagementPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountManagementPresenter {
        // component1 reads the value at index zero of parametersOf; the type for scope.get() is
        // inferred from the constructor's second argument.
        return AccountManagementPresenter(parameters.component1(),scope.get())
    }

}
