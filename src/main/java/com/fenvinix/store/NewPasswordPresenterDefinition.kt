/*
 * Koin definition that builds a NewPasswordPresenter from the caller's first parameter and a
 * dependency resolved from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.newPassword.NewPasswordPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewPasswordPresenterDefinition: Function2<Scope,DefinitionParameters,NewPasswordPresenter>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPasswordPresenter {
        // The caller must pass the first value through parametersOf; the second argument's type
        // comes from the constructor.
        return NewPasswordPresenter(parameters.component1(),scope.get())

    }
}
