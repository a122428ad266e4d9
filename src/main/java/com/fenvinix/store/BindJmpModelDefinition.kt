/*
 * Koin definition that creates a BindJmpModel, resolving its single constructor argument from the
 * scope and ignoring passed parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.account.bindJmp.BindJmpModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BindJmpModelDefinition: Function2<Scope,DefinitionParameters,BindJmpModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BindJmpModel {
        return BindJmpModel(scope.get())
    }
}
