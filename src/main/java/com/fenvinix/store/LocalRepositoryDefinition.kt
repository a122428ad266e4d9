/*
 * Koin definition function that returns the LocalRepository object itself, so every lookup yields
 * that same instance whatever the scope or parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.LocalRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocalRepositoryDefinition : Function2<Scope, DefinitionParameters, LocalRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalRepository =
       LocalRepository
}
