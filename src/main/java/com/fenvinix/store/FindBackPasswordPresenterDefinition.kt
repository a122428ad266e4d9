/*
 * Koin definition that builds a FindBackPasswordPresenter from the caller's first parameter and a
 * dependency resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.findBackPassword.FindBackPasswordPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FindBackPasswordPresenterDefinition: Function2<Scope,DefinitionParameters, FindBackPasswordPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FindBackPasswordPresenter {
        // The argument order matters: the passed value fills the first slot, and the scoped lookup
        // fills the second.
        return FindBackPasswordPresenter(parameters.component1(),scope.get())
    }
}
