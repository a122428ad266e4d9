/*
 * Koin definition that creates a MessageServiceModel, resolving its one constructor argument from
 * the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.messageService.MessageServiceModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MessageServiceModelDefinition: Function2<Scope,DefinitionParameters,MessageServiceModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MessageServiceModel {
        // The type for get() is inferred from the constructor parameter; passed parameters are not
        // used.
        return MessageServiceModel(scope.get())
    }
}
