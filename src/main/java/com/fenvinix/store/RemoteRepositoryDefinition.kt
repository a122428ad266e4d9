package com.fenvinix.store

import com.fenvinix.store.data.repo.RemoteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves RemoteRepository through its instance; scope and parameters are unused.
 */
object RemoteRepositoryDefinition : Function2<Scope, DefinitionParameters, RemoteRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteRepository =
        RemoteRepository.instance
}
