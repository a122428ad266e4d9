/*
 * Koin definition that builds a BindJmpPresenter from the first passed parameter and a second
 * argument resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.account.bindJmp.BindJmpPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BindJmpPresenterDefinition: Function2<Scope,DefinitionParameters,BindJmpPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BindJmpPresenter {
        // The caller must supply the first value through parametersOf; without it, component1 has
        // nothing at index zero to return.
        return BindJmpPresenter(parameters.component1(),scope.get())
    }
}
