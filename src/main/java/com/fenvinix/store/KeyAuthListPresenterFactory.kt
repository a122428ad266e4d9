/*
 * Builds a KeyAuthListPresenter from the first definition parameter, used as the view, and a
 * KeyManagementContract.Model resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.system.keyAuth.list.KeyAuthListPresenter
import com.fenvinix.store.system.keyAuth.list.KeyManagementContract
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory definition creating a new KeyAuthListPresenter for the given view */
internal object KeyAuthListPresenterFactory : (Scope, DefinitionParameters) -> KeyAuthListPresenter {
    /**
     * The model is requested through KeyManagementContract, not a KeyAuthList contract. A binding
     * for that interface must therefore exist in the scope.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): KeyAuthListPresenter =
        KeyAuthListPresenter(
            definitionParameters.component1(),
            scope.get<KeyManagementContract.Model>()
        )
}
