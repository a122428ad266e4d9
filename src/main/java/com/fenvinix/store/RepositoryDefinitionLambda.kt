/*
 * Koin definition returning Repository.getInstance(), registered for PlatformContract.Model, and
 * ignoring both the scope and the parameters.
 */
package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val repositoryDefinition: (Scope, DefinitionParameters) -> Repository = { _: Scope, _: DefinitionParameters ->
    Repository.getInstance()
}
