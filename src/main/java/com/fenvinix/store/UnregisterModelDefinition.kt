/*
 * Koin definition that creates an UnregisterModel, resolving its single constructor argument from
 * the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.unregister.UnregisterModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UnregisterModelDefinition: Function2<Scope,DefinitionParameters,UnregisterModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnregisterModel {
        // Passed parameters are not read; get() infers the type to resolve from the constructor.
        return UnregisterModel(scope.get())
    }
}
