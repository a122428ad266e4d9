/*
 * Koin definition that creates a FindBackPasswordModel, with its constructor argument resolved
 * from the scope by inferred type.
 */
package com.fenvinix.store

import com.fenvinix.store.findBackPassword.FindBackPasswordModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FindBackPasswordModelDefinition: Function2<Scope,DefinitionParameters,FindBackPasswordModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FindBackPasswordModel {
        // Passed parameters are not read here, so anything the caller supplies is ignored.
        return FindBackPasswordModel(scope.get())
    }
}
