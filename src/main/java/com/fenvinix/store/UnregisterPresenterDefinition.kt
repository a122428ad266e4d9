/*
 * Koin definition that builds an UnregisterPresenter from the caller's first parameter and a
 * dependency resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.unregister.UnregisterPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UnregisterPresenterDefinition: Function2<Scope,DefinitionParameters,UnregisterPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnregisterPresenter {
        // The caller must supply the first value through parametersOf, and the second argument
        // comes from the scoped lookup.
        return UnregisterPresenter(parameters.component1(),scope.get())
    }
}
