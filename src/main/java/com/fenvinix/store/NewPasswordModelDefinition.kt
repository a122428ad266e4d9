/*
 * Koin definition that creates a NewPasswordModel, with its constructor argument resolved from the
 * scope.
 */
package com.fenvinix.store

import com.fenvinix.store.newPassword.NewPasswordModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewPasswordModelDefinition: Function2<Scope,DefinitionParameters,NewPasswordModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPasswordModel {
        // Any passed parameters are ignored, because only the scope lookup feeds the constructor.
        return NewPasswordModel(scope.get())
    }
}
